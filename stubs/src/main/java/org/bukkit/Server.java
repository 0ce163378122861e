/* Stand-in for the Minecraft server, not the real thing: it loads plugins as a server does, keeps
 * their recipes and hands events to their listeners. Run: java org.bukkit.Server [plugins folder] */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final Logger logger = Logger.getLogger("Server");

    public PluginManager getPluginManager() { return pluginManager; }
    public boolean addRecipe(ShapedRecipe recipe) { return recipes.add(recipe); }
    public List<ShapedRecipe> getRecipes() { return recipes; }

    /** Reads plugin.yml from a plugin jar or classes folder, creates its main class and enables it. */
    public JavaPlugin loadPlugin(File source, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, Server.class.getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) throw new IllegalArgumentException(source + " holds no plugin.yml");
        Map<String, Object> yml;
        try (InputStream in = description.openStream()) { yml = new Yaml().load(in); }
        // A missing name is not refused as it is in Bukkit; it becomes the text null.
        String name = String.valueOf(yml.get("name"));
        logger.info("Enabling " + name + " v" + yml.get("version"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), loader);
        // Unlike Bukkit, onLoad is never called; only onEnable runs.
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "plugins");
        Server server = new Server();
        Bukkit.setServer(server);
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) throw new IllegalArgumentException("no plugins folder: " + folder.getAbsolutePath());
        for (File jar : jars) server.loadPlugin(jar, folder);
        server.logger.info(jars.length + " plugin(s) enabled, " + server.pluginManager.getListeners().size() + " listeners, " + server.recipes.size() + " recipes");
    }
}
