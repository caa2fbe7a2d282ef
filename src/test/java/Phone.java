/*
 * Every helper except start reaches the display through Fighter.instance, so start must run first.
 * menu leaves the game through 返回 if needed, and newGame builds on it with two 确定 presses. pause
 * and tests read the game's private fields through get and set, which look them up by name on the
 * object's own class. Waits poll with a time limit and fail the test with an AssertionError when
 * it runs out.
 */
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Test helper: starts Fighter on MicroEmulator's headless device (one per test JVM) and works its
// screens through their own key and command handlers.
class Phone {
	static void start() {
		// The system class loader makes the MIDlet's classes the same ones the tests cast to.
		Headless.main(new String[] {"--appclassloader", "system", "Fighter"});
		// Waits up to five seconds until the MIDlet exists and has set a screen.
		await(() -> Fighter.instance != null && current() != null, 5000);
	}

	static Displayable current() {
		return Display.getDisplay(Fighter.instance).getCurrent();
	}

	/**
	 * The condition is checked before the deadline, so one that already holds returns at once,
	 * even with a limit of 0.
	 */
	static void await(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out after " + millis + " ms");
			sleep(10);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	// Presses the soft key that carries this label on the current screen.
	static void command(String label) {
		DisplayAccess access = MIDletBridge.getMIDletAccess(Fighter.instance).getDisplayAccess();
		// Takes the first command with an equal label and sends it to the screen's handler, as if
		// its soft key were pressed.
		for (Object ui : access.getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) ui).getCommand();
			if (c.getLabel().equals(label)) {
				access.commandAction(c, access.getCurrent());
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + access.getCurrent());
	}

	static void key(MenuCanvas canvas, int gameAction) {
		// Press and release both, since the menu acts on release.
		canvas.keyPressed(canvas.getKeyCode(gameAction));
		canvas.keyReleased(canvas.getKeyCode(gameAction));
	}

	// The menu, once the splash is over; from the game screen through 返回.
	static MenuCanvas menu() {
		if (current() instanceof ShooterCanvas)
			command("返回");
		await(() -> current() instanceof MenuCanvas, 5000);
		return (MenuCanvas) current();
	}

	// A new game from the menu: 确定 shows the story, 确定 again the game.
	static ShooterCanvas newGame() {
		menu();
		command("确定");
		command("确定");
		// Waits until the game thread is running, not just until the screen is shown.
		await(() -> current() instanceof ShooterCanvas && !(Boolean) get(current(), "paused"), 2000);
		return (ShooterCanvas) current();
	}

	// Pauses the game through 暂停 and waits until the game thread has stopped ticking.
	static void pause(ShooterCanvas game) {
		command("暂停");
		await(() -> (Boolean) get(game, "paused"), 2000);
	}

	static Object get(Object o, String name) {
		try {
			return field(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static Field field(Object o, String name) throws NoSuchFieldException {
		// getDeclaredField looks only at the object's own class, so inherited fields are not
		// found. Primitive values come back boxed.
		Field f = o.getClass().getDeclaredField(name);
		// Needed to reach private fields.
		f.setAccessible(true);
		return f;
	}
}
