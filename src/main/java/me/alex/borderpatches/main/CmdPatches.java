/*
 * Answers the borderpatches or patches command with no arguments by sending the player a centred
 * banner of credits, version and a thank-you naming them.
 */
package me.alex.borderpatches.main;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import me.alex.borderpatches.utils.StringUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("borderpatches|patches")
public class CmdPatches extends BaseCommand {

    private BorderPatches plugin;

    public CmdPatches(BorderPatches plugin) {
        this.plugin = plugin;
    }

    @Default
    public void onDefault(CommandSender sender) {
        // Only players get the banner; the console or any other sender gets no reply at all, since
        // each line is sent to a Player.
        if(!(sender instanceof Player)) return;
        Player player = (Player) sender;
        StringUtils.sendCentredMessage(player, "&8&l&m------------------------------");
        StringUtils.sendCentredMessage(player, "&aCreated by &fStonewright");
        StringUtils.sendCentredMessage(player, "&aVersion &f2.0");
        StringUtils.sendCentredMessage(player, "");
        StringUtils.sendCentredMessage(player, "&aThank you for downloading &f" + player.getName());
        StringUtils.sendCentredMessage(player, "&8&l&m------------------------------");
    }

}
