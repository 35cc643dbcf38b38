package me.alex.borderpatches.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class StringUtils {

    // Half the chat box's width in pixels
    private static final int CENTRE_PX = 154;
    // A space is 3 pixels wide, plus the 1 pixel gap after each character
    private static final int SPACE_PX = 4;

    /**
     * Sends the message with '&' codes translated and as many leading spaces as centre it in the
     * chat box. Colour and format codes take no width; bold adds one pixel to each character
     * until a colour code or reset ends it.
     */
    public static void sendCentredMessage(Player player, String message) {
        if(message.isEmpty()) {
            player.sendMessage("");
            return;
        }
        message = ChatColor.translateAlternateColorCodes('&', message);

        int width = 0;
        boolean code = false;
        boolean bold = false;
        for(char c : message.toCharArray()) {
            if(c == ChatColor.COLOR_CHAR) {
                code = true;
            } else if(code) {
                code = false;
                // Bold starts at &l and lasts through the other format codes
                bold = c == 'l' || bold && "kmno".indexOf(c) >= 0;
            } else {
                width += charWidth(c) + (bold ? 2 : 1);
            }
        }

        StringBuilder centred = new StringBuilder();
        for(int compensated = 0; compensated < CENTRE_PX - width / 2; compensated += SPACE_PX) {
            centred.append(' ');
        }
        player.sendMessage(centred + message);
    }

    /**
     * A character's width in the default chat font, without the gap after it.
     */
    private static int charWidth(char c) {
        if("!,.:;i|'".indexOf(c) >= 0) return 1;
        if("l`".indexOf(c) >= 0) return 2;
        if("It[]\" ".indexOf(c) >= 0) return 3;
        if("fk()<>{}*".indexOf(c) >= 0) return 4;
        if("@~".indexOf(c) >= 0) return 6;
        return 5;
    }

}
