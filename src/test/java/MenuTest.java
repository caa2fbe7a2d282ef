/*
 * Checks the menu: LEFT and RIGHT cycle its four items, the second and third items show alerts
 * that stay up until OK, and the first opens a scrolling story whose 确定 starts the game. The
 * device starts once for the class, and each test fetches the menu afresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	static int selected(MenuCanvas menu) {
		return (Integer) Phone.get(menu, "selectedItem");
	}

	@Test
	public void leftAndRightCycleTheItemsOnKeyRelease() {
		MenuCanvas menu = Phone.menu();
		// The selection starts on item 1 and changes only on key release, not on press.
		assertEquals(1, selected(menu));
		menu.keyPressed(menu.getKeyCode(Canvas.RIGHT));
		assertEquals(1, selected(menu));
		menu.keyReleased(menu.getKeyCode(Canvas.RIGHT));
		assertEquals(2, selected(menu));
		Phone.key(menu, Canvas.RIGHT);
		Phone.key(menu, Canvas.RIGHT);
		assertEquals(4, selected(menu));
		// RIGHT wraps from 4 back to 1, and LEFT wraps from 1 to 4.
		Phone.key(menu, Canvas.RIGHT);
		assertEquals(1, selected(menu));
		Phone.key(menu, Canvas.LEFT);
		assertEquals(4, selected(menu));
	}

	/**
	 * Steps right until the item is selected. The 300 ms wait shows that the alert does not time
	 * out on its own before OK returns to the menu.
	 */
	static void assertAlert(int item, String title, String text) {
		MenuCanvas menu = Phone.menu();
		while (selected(menu) != item)
			Phone.key(menu, Canvas.RIGHT);
		Phone.command("确定");
		Phone.await(() -> Phone.current() instanceof Alert, 2000);
		Alert alert = (Alert) Phone.current();
		assertEquals(title, alert.getTitle());
		assertTrue(alert.getString().contains(text));
		Phone.sleep(300);
		assertEquals(alert, Phone.current());
		Phone.command("OK");
		Phone.await(() -> Phone.current() instanceof MenuCanvas, 2000);
	}

	@Test
	public void helpShowsTheRulesUntilDismissed() {
		assertAlert(2, "游戏帮助", "方向键:控制飞机移动");
	}

	@Test
	public void aboutShowsTheCreditsUntilDismissed() {
		assertAlert(3, "关于", "版权所有");
	}

	@Test
	public void storyShowsTwelveCharactersALineAndOkStartsTheGame() {
		MenuCanvas menu = Phone.menu();
		Phone.command("确定");
		// State 1 is the story view.
		assertEquals(1, Phone.get(menu, "state"));
		assertEquals(12, Phone.get(menu, "charsPerLine"));
		// The story fills 6 lines, so it does not scroll.
		Phone.key(menu, Canvas.DOWN);
		assertEquals(0, Phone.get(menu, "scrollOffset"));
		// Ten lines scroll from 0 to 3 and back.
		Phone.set(menu, "totalLines", 10);
		for (int i = 0; i < 5; i++)
			Phone.key(menu, Canvas.DOWN);
		assertEquals(3, Phone.get(menu, "scrollOffset"));
		for (int i = 0; i < 5; i++)
			Phone.key(menu, Canvas.UP);
		assertEquals(0, Phone.get(menu, "scrollOffset"));

		Phone.command("确定");
		Phone.await(() -> Phone.current() instanceof ShooterCanvas, 2000);
	}
}
