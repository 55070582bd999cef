/*
 * Creates the plugin folder and writes default settings to config.yml and default texts to
 * messenges.yml. Both methods work the same way: each loads its file before checking whether it
 * exists, so a missing file gives an empty configuration. Defaults are filled in and saved only
 * when the file is absent. An existing file is never changed, so keys added later do not reach it.
 */
package de.Ralrovan.others;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static void loadConfig(){
        File folder = new File("plugins//LittleSurvivalHelper");
        File file = new File("plugins//LittleSurvivalHelper//config.yml");
        // The file is loaded before the folder and file are created, so cfg starts empty the first
        // time.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if(!folder.exists()){
            folder.mkdir();
        }
        if(!file.exists()){
            try {
                // A failure here is ignored, and the save below still tries to write the file.
                file.createNewFile();
            } catch (IOException e) {
            }
            cfg.set("custommessenges", true);
            cfg.set("respawnprotection", true);
            cfg.set("respawnprotection_time", 30);
            cfg.set("playerblood", true);
            cfg.set("custommotd", false);
            cfg.set("automatic_broadcast", false);
            // Countdowns reads this value and multiplies it by 20 to get the repeat period, so 300
            // becomes 6000 ticks.
            cfg.set("automatic_broadcast-time", 300);
            try {
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadMessenges(){
        File folder = new File("plugins//LittleSurvivalHelper");
        File file = new File("plugins//LittleSurvivalHelper//messenges.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if(!folder.exists()){
            folder.mkdir();
        }
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
            // The texts use & for colour codes, which Countdowns turns into § before broadcasting.
            cfg.set("prefix", "&7[&e&lLittleSurvivalHelper&7] ");
            cfg.set("nopermission", "&cYou don´t have permission to do that!");
            cfg.set("death.killedbyplayer_broadcast", "&a%killed% &7was murdered by &c%killer%&7!");
            cfg.set("death.killedbyplayer_killedguy","&cYou was killed by &4%killer% &7(&a%hearts%&7)");
            cfg.set("death.other_broadcast", "&c%killed% &7died!");
            cfg.set("join.broadcast", "&a%player% &7moved his ass to the server");
            cfg.set("join.firstmessage", "&a&lWelcome!");
            cfg.set("leave_message","&a%player% &7left the server");
            // Readers must use these keys exactly as spelled here.
            cfg.set("respawn_proctection","&c&lYou are now invulnerable for &c%time% &c&lseconds");
            cfg.set("respawn_proctection_runout","&c&lYou are not longer invulnerable!");
            // Dotted keys are stored as nested sections, for example line1 under custommotd.
            cfg.set("custommotd.line1","&7Survival");
            cfg.set("custommotd.line2","&8Start");
            // This key holds the broadcast text here, while the same key in config.yml holds the
            // on/off switch.
            cfg.set("automatic_broadcast", "&4&lBROADCAST!");
            cfg.set("broadcastcommand.usage", "&cUse: &a/bc <Your Text>");
            cfg.set("chatcleared", "&c&lChat was cleared by an Admin");
            try {
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
