/*
 * Checks that choosing the fourth menu item with 确定 stops the running game thread and leaves
 * Fighter no longer the current MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitItemStopsTheGameThreadAndDestroysTheMidlet() {
		Phone.start();
		MenuCanvas menu = Phone.menu();
		Thread gameThread = (Thread) Phone.get(Phone.get(Fighter.instance, "gameScreen"), "GameThread");
		assertTrue(gameThread.isAlive());
		// The menu opens on item 1, and LEFT from there wraps round to item 4.
		Phone.key(menu, Canvas.LEFT);
		assertEquals(4, Phone.get(menu, "selectedItem"));
		Phone.command("确定");
		Phone.await(() -> !gameThread.isAlive(), 2000);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Fighter);
	}
}
