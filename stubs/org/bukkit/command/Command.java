// Stand-in for the Bukkit API: a command with the usage that plugin.yml gives it.
package org.bukkit.command;

public abstract class Command {
    private String usageMessage;

    protected Command(String name) {
        this.usageMessage = "/" + name;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage;
        return this;
    }
}
