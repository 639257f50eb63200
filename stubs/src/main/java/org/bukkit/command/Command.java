// Stand-in for Bukkit's org.bukkit.command.PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name;
    private final String usage;
    private TabExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage == null ? "" : usage;
    }

    public String getName() {
        return name;
    }

    public TabExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    /** A false result sends the usage from plugin.yml, as Bukkit does. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission test runs first and exceptions from the executor are not
        // wrapped in a CommandException.
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && !usage.isEmpty()) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return success;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor.onTabComplete(sender, this, alias, args);
    }
}
