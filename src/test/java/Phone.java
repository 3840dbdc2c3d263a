import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet Game as MicroEmulator starts it (headless, record stores in memory) and reaches
 * into it. The MIDlet's classes live in the emulator's class loader, so they are named, not linked.
 */
class Phone {

    static void start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "Game"});
        waitFor("the first screen", 5000, () -> current() != null);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static Vector commands(Displayable d) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector) m.invoke(d);
    }

    /** The labels of the current screen's commands, in the order the phone lists them. */
    static String labels() throws Exception {
        Vector labels = new Vector();
        for (Object c : commands(current())) {
            labels.addElement(((Command) c).getLabel());
        }
        return labels.toString();
    }

    /** Chooses the current screen's command that has this label, as a user would. */
    static void choose(String label) throws Exception {
        Displayable d = current();
        for (Object c : commands(d)) {
            if (((Command) c).getLabel().equals(label)) {
                display().commandAction((Command) c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    static void waitForScreen(String className) throws Exception {
        waitFor(className, 10000, () -> current() != null && current().getClass().getName().equals(className));
    }

    static void key(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
    }

    static Class<?> type(String name) throws Exception {
        return Class.forName(name, true, MIDletBridge.getCurrentMIDlet().getClass().getClassLoader());
    }

    static Field field(Class<?> c, String name) throws Exception {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A static field named "Class.field". */
    static Field staticField(String name) throws Exception {
        int dot = name.indexOf('.');
        return field(type(name.substring(0, dot)), name.substring(dot + 1));
    }

    static Object get(String staticField) throws Exception {
        return staticField(staticField).get(null);
    }

    static Object get(Object o, String name) throws Exception {
        return field(o.getClass(), name).get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o.getClass(), name).set(o, value);
    }

    static void set(String staticField, Object value) throws Exception {
        staticField(staticField).set(null, value);
    }

    /** Calls a method by name, static when target is a class name. */
    static Object call(Object target, String name, Object... args) throws Exception {
        Class<?> c = target instanceof String ? type((String) target) : target.getClass();
        for (; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target instanceof String ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Waits until the game screen's loop waits, paused. The emulator runs the hidden screen's
     * hideNotify, which sets the flag, after the new screen is current, so a loop seen waiting
     * before that may still be in its wait from before it was resumed.
     */
    static void waitForPause(Object gameCanvas) throws Exception {
        Thread loop = (Thread) get(gameCanvas, "loop");
        waitFor("the loop to pause", 5000,
                () -> get(loop, "paused").equals(true) && loop.getState() == Thread.State.WAITING);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(String what, long millis, Condition c) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
