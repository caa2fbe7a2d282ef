/*
 * Plays Fighter's game screen through keys, commands and direct calls, and reads or writes its
 * private state by reflection. The device starts once for the class, and every test begins a fresh
 * game from the menu. Many tests first pause on an empty screen, then place ships and bullets by
 * hand and call checkCollisions or movePlayer directly, so no game tick runs in between. tick
 * hands control back to the game thread for exactly one pass when a test needs the thread itself
 * to act, such as consuming a key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
	/**
	 * Value in element 0 that marks a slot as unused: pauseOnEmptyScreen writes it to clear slots,
	 * and any counts everything else as occupied.
	 */
	static final int EMPTY = 4;
	ShooterCanvas game;

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Before
	public void newGame() {
		game = Phone.newGame();
	}

	/**
	 * Reflection returns the game's own array, so writes through it change the live game.
	 */
	int[][] slots(String name) {
		return (int[][]) Phone.get(game, name);
	}

	int[] ship() {
		return (int[]) Phone.get(game, "playerShip");
	}

	int score() {
		return (Integer) Phone.get(game, "score");
	}

	static boolean any(int[][] slots) {
		for (int[] s : slots)
			if (s[0] != EMPTY)
				return true;
		return false;
	}

	// Pauses the game once the level banner is gone, with nothing on the screen but the ship.
	void pauseOnEmptyScreen() {
		Phone.await(() -> !game.levelChangePopUp, 3000);
		Phone.pause(game);
		for (String name : new String[] {"EnemySmallship", "EnemyMiddleship", "EnemyShoot", "playerShoot"})
			for (int[] s : slots(name))
				s[0] = EMPTY;
		((int[]) Phone.get(game, "BossShip"))[0] = EMPTY;
	}

	// Lets the paused game run one tick. requestPause is still set, so it pauses again after it.
	void tick() {
		Phone.set(game, "paused", false);
		Phone.await(() -> (Boolean) Phone.get(game, "paused"), 1000);
	}

	@Test
	public void playStartsLevelOneAndTheShipMovesFiresAndMeetsEnemies() {
		assertEquals(1, game.currentLevel);
		assertEquals("第1关", game.levelName);
		assertEquals("目标:500分", game.scoreName);
		Phone.await(() -> any(slots("playerShoot")), 1000);
		// Allows up to ten seconds for an enemy and its fire to appear.
		Phone.await(() -> any(slots("EnemySmallship")) && any(slots("EnemyShoot")), 10000);
		int x = ship()[1];
		game.keyPressed(game.getKeyCode(Canvas.LEFT));
		// Element 1 of the ship is its x, so moving left lowers it.
		Phone.await(() -> ship()[1] < x, 1000);
		game.keyReleased(game.getKeyCode(Canvas.LEFT));
	}

	@Test
	public void fireSpendsABombAndTheAirStrikeClearsEnemiesAndTheirBullets() {
		Phone.await(() -> any(slots("EnemySmallship")) && any(slots("EnemyShoot")), 10000);
		Phone.pause(game);
		// The key arrives while paused and is acted on in the tick that follows.
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		tick();
		// One bomb is spent, leaving 2. While the strike runs, element 0 holds 19 instead of
		// EMPTY.
		assertEquals(2, game.airStrike[5]);
		assertEquals(19, game.airStrike[0]);
		assertFalse(any(slots("EnemySmallship")) || any(slots("EnemyMiddleship")) || any(slots("EnemyShoot")));
		// 暂停 toggles, so this resumes and lets the strike run until its slot is EMPTY again.
		Phone.command("暂停");
		Phone.await(() -> game.airStrike[0] == EMPTY, 3000);

		// With no bomb left, FIRE changes nothing.
		pauseOnEmptyScreen();
		game.airStrike[5] = 0;
		int[] small = slots("EnemySmallship")[0];
		// Puts a live small ship at (50, 50) so that a strike would visibly clear it.
		small[0] = 2; small[1] = 50; small[2] = 50;
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		tick();
		assertEquals(EMPTY, game.airStrike[0]);
		assertEquals(2, small[0]);
	}

	@Test
	public void pauseFreezesTheGameUnderThePauseImageAndResumes() {
		Phone.pause(game);
		assertTrue(game.requestPause);
		// scoreDisplayTimer moves on every tick, so an unchanged value after 200 ms shows that the
		// thread has stopped.
		int tick = game.scoreDisplayTimer;
		Phone.sleep(200);
		assertEquals(tick, game.scoreDisplayTimer);
		Phone.command("暂停");
		Phone.await(() -> game.scoreDisplayTimer != tick, 1000);
		assertFalse(game.requestPause);
	}

	@Test
	public void backGoesToTheMenuAndTheNextStartIsANewGameAtLevelOne() {
		// The score is raised before each 返回. After five rounds, every restart must still reset
		// the level, score and ships.
		for (int i = 0; i < 5; i++) {
			Phone.set(game, "score", 300);
			Phone.sleep(50);
			Phone.command("返回");
			Phone.await(() -> Phone.current() instanceof MenuCanvas, 2000);
			game = Phone.newGame();
			assertEquals(1, game.currentLevel);
			assertEquals(0, score());
			assertEquals(2, game.lifeAmount);
		}
	}

	@Test
	public void bulletsTakeHealthAndShipsGiveTheirScore() {
		pauseOnEmptyScreen();
		int[] small = slots("EnemySmallship")[0];
		int[] medium = slots("EnemyMiddleship")[2];
		int[] bullet = slots("playerShoot")[0];
		// Element 5 is health: the first hit takes it from 1 to 0 and uses up the bullet, but the
		// ship lives; the second hit at 0 destroys it and scores 10.
		small[0] = 2; small[1] = 50; small[2] = 50; small[5] = 1;
		bullet[0] = 1; bullet[1] = 59; bullet[2] = 41;
		game.checkCollisions();
		assertEquals(EMPTY, bullet[0]);
		assertEquals(0, small[5]);
		assertEquals(2, small[0]);
		bullet[0] = 1;
		game.checkCollisions();
		assertEquals(EMPTY, small[0]);
		assertEquals(10, score());

		// A bullet just outside the box misses.
		medium[0] = 5; medium[1] = 120; medium[2] = 50; medium[5] = 0;
		bullet[0] = 1; bullet[1] = 135; bullet[2] = 50;
		game.checkCollisions();
		assertEquals(5, medium[0]);
		bullet[1] = 134;
		game.checkCollisions();
		assertEquals(EMPTY, medium[0]);
		assertEquals(90, score());
	}

	@Test
	public void scorePastTheTargetMovesToTheNextLevelWithFullHealth() {
		pauseOnEmptyScreen();
		// Health is lowered to 5 so the refill to 10 on level change shows.
		ship()[5] = 5;
		Phone.set(game, "score", 500);
		// A score of exactly 500 keeps level 1; only 501 moves on, so the target must be exceeded.
		game.checkCollisions();
		assertEquals(1, game.currentLevel);
		Phone.set(game, "score", 501);
		game.checkCollisions();
		assertEquals(2, game.currentLevel);
		assertEquals("第2关", game.levelName);
		assertEquals("目标:1500分", game.scoreName);
		assertEquals(10, ship()[5]);
	}

	@Test
	public void everyFourThousandPointsGiveOneExtraShip() {
		pauseOnEmptyScreen();
		Phone.set(game, "score", 4001);
		// The second call at 4001 adds nothing: lives go from 2 to 3 once, and 8001 gives the
		// fourth.
		game.checkCollisions();
		game.checkCollisions();
		assertEquals(3, game.lifeAmount);
		Phone.set(game, "score", 8001);
		game.checkCollisions();
		assertEquals(4, game.lifeAmount);
	}

	@Test
	public void healthBelowZeroCostsAShipAndTheLastShipEndsTheGame() {
		pauseOnEmptyScreen();
		// No bombs are left, so the refill to 3 on losing a ship can be seen.
		game.airStrike[5] = 0;
		// Health 0 costs nothing; only -1 takes a ship, which refills health to 10 and bombs to 3.
		ship()[5] = 0;
		game.checkCollisions();
		assertEquals(2, game.lifeAmount);
		ship()[5] = -1;
		game.checkCollisions();
		assertEquals(1, game.lifeAmount);
		assertEquals(10, ship()[5]);
		assertEquals(3, game.airStrike[5]);
		assertFalse(game.gameEnded);

		// With no ships left, negative health ends the game. The end screen must still be up after
		// four seconds and give way to the menu within three more.
		game.lifeAmount = 0;
		ship()[5] = -1;
		Phone.command("暂停");
		Phone.await(() -> game.gameEnded, 1000);
		Phone.sleep(4000);
		assertTrue(Phone.current() instanceof ShooterCanvas);
		Phone.await(() -> Phone.current() instanceof MenuCanvas, 3000);
	}

	@Test
	public void movementStopsAtTheScreenEdges() {
		pauseOnEmptyScreen();
		// The ship's centre stops 12 pixels from each edge, and 60 moves are enough to reach it.
		int half = 12;
		game.leftPressed = true;
		game.upPressed = true;
		for (int i = 0; i < 60; i++)
			game.movePlayer();
		assertEquals(half, ship()[1]);
		assertEquals(half, ship()[2]);
		game.leftPressed = false;
		game.upPressed = false;
		game.rightPressed = true;
		game.downPressed = true;
		for (int i = 0; i < 60; i++)
			game.movePlayer();
		assertEquals(game.getWidth() - half, ship()[1]);
		assertEquals(game.getHeight() - half, ship()[2]);
	}
}
