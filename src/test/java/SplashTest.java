/*
 * Starts the MIDlet, paints the splash into an off-screen image, and checks for a white corner and
 * a non-white centre. It then waits for the menu, which must appear at least 2900 ms after the
 * start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SplashTest {
	@Test
	public void startShowsTheLogoOnWhiteThenTheMenuAfterThreeSeconds() {
		long started = System.currentTimeMillis();
		Phone.start();
		assertTrue(Phone.current() instanceof SplashCanvas);
		SplashCanvas splash = (SplashCanvas) Phone.current();
		Image screen = Image.createImage(splash.getWidth(), splash.getHeight());
		splash.paint(screen.getGraphics());
		int[] corner = new int[1], centre = new int[1];
		screen.getRGB(corner, 0, 1, 0, 0, 1, 1);
		screen.getRGB(centre, 0, 1, splash.getWidth() / 2, splash.getHeight() / 2, 1, 1);
		// The mask drops the alpha byte, so only the colour is compared.
		assertEquals(0xffffff, corner[0] & 0xffffff);
		assertTrue((centre[0] & 0xffffff) != 0xffffff);

		Phone.menu();
		assertTrue(System.currentTimeMillis() - started >= 2900);
	}
}
