/*
 * Checks that pausing the MIDlet through pauseApp stops the game thread within two seconds.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class SuspendTest {
	@Test
	public void pauseAppStopsTheGameThread() {
		Phone.start();
		ShooterCanvas game = Phone.newGame();
		Thread gameThread = (Thread) Phone.get(game, "GameThread");
		MIDletBridge.getMIDletAccess(Fighter.instance).pauseApp();
		Phone.await(() -> !gameThread.isAlive(), 2000);
	}
}
