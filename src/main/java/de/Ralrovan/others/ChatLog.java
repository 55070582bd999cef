package de.Ralrovan.others;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Each call targets a log file named after the current second, so two calls within one second
 * resolve to the same file.
 */
public class ChatLog{

    public void logChat(String chatmessage){
        File folder = new File("plugins//LittleSurvivalHelper//logs");
        if(!folder.exists()){
            folder.mkdir();
        }
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
        File file = new File("plugins//LittleSurvivalHelper//logs//" + formatter.format(date) + ".yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // Nothing here calls save, so this method never writes anything to disk.
        cfg.set("", cfg);
    }
}
