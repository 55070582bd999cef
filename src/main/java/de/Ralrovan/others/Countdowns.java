/*
 * Reads both YAML files once and, if automatic broadcasting is on, starts a repeating task that
 * sends the prefix plus the broadcast text to all players.
 */
package de.Ralrovan.others;

import de.Ralrovan.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class Countdowns {


    /**
     * Holds the task id the scheduler returns. It is set only when the broadcast is enabled.
     */
    public int scheduler;

    public void startBroadcast(){
        File file = new File("plugins//LittleSurvivalHelper//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        File messengesFile = new File("plugins//LittleSurvivalHelper//messenges.yml");
        YamlConfiguration messengesCfg = YamlConfiguration.loadConfiguration(messengesFile);
        // Settings are read only once here, so later edits to the files do not change a task that
        // is already running.
        if(cfg.getBoolean("automatic_broadcast")){
            scheduler = Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new Runnable() {
                @Override
                public void run() {
                    Bukkit.broadcastMessage(messengesCfg.getString("prefix").replace("&", "§") + messengesCfg.getString("automatic_broadcast").replace("&", "§"));
                }
            }, 0L, cfg.getInt("automatic_broadcast-time") * 20L);
        }
    }
}
