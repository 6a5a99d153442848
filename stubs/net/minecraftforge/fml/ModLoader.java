// Stand-in for Forge's loader, the host's part: loads the mods a classes folder declares and posts events to their listeners.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    public final List<Object> mods = new ArrayList<>();
    private final List<Method> listeners = new ArrayList<>();

    public ModLoader(Path classes) throws Exception {
        Set<String> declared = new HashSet<>(), loaded = new HashSet<>();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"(.+)\"").matcher(Files.readString(classes.resolve("META-INF/mods.toml")));
        while (modId.find()) declared.add(modId.group(1));

        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                found.add(Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader()));
            }
        }
        for (Class<?> type : found) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && declared.contains(mod.value())) {
                // Needs a public no-argument constructor, whereas Forge can also pass the mod a
                // loading context.
                mods.add(type.getConstructor().newInstance());
                loaded.add(mod.value());
            }
        }
        for (Class<?> type : found) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !loaded.contains(subscriber.modid())) continue;
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) listeners.add(method);
            }
        }
    }

    /**
     * Runs each listener whose first parameter accepts the event, with none of the priority or
     * cancellation of Forge's bus.
     */
    public void post(Object event) throws Exception {
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
        }
    }
}
