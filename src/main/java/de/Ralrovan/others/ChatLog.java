/*
 * Writes each chat message to a YAML log under the plugin's logs folder, in a file named for the
 * current second. Messages logged within the same second go to one file under the keys "1", "2",
 * and so on.
 */
package de.Ralrovan.others;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.configuration.file.YamlConfiguration;

public class ChatLog{

    public void logChat(String chatmessage){
        File folder = new File("plugins//LittleSurvivalHelper//logs");
        if(!folder.exists()){
            // mkdir makes only the last folder, so this works only when the plugin folder already
            // exists.
            folder.mkdir();
        }
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
        // The stamp has second precision, so calls within one second load and extend the same
        // file.
        File file = new File("plugins//LittleSurvivalHelper//logs//" + formatter.format(date) + ".yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // Each message takes the first free number, so earlier ones of the same second stay.
        int number = 1;
        // If keys "1" and "2" already hold text, the loop stops at 3.
        while(cfg.getString(String.valueOf(number)) != null){
            number++;
        }
        cfg.set(String.valueOf(number), chatmessage);
        try {
            cfg.save(file);
        } catch (IOException e) {
            // A failed save is only printed, and that message is not logged.
            e.printStackTrace();
        }
    }
}
