// Stand-in for the Bukkit API: runs and completes a command.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
