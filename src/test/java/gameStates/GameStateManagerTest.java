/*
 * Tests the state manager without a window by calling its key, mouse, update and draw methods
 * directly and drawing into a private image. Menu, level, pause, game-over and how-to-play screens
 * are entered through key presses, and the results are read back through the static fields of the
 * level, the players and the panel. Because that static state outlives each test, every test
 * starts from resetAll and a fresh manager, which opens on the menu.
 */
package gameStates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import audio.AudioPlayer;

import entities.Bullet;
import entities.Enemy;
import entities.Explosion;
import entities.Player;
import entities.Player2;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import main.GamePanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the state manager as the game panel does: key codes, mouse events, updates and renders.
 */
class GameStateManagerTest {

	private GameStateManager gsm;
	private BufferedImage image = new BufferedImage(GamePanel.WIDTH, GamePanel.HEIGHT, BufferedImage.TYPE_INT_RGB);
	private Graphics2D g = image.createGraphics();

	@BeforeEach
	void start() {
		// resetAll does not touch Player.started, so it is cleared on the next line as well.
		GamePanel.resetAll();
		Player.started = false;
		gsm = new GameStateManager();
	}

	/**
	 * Each key is released right after it is pressed, so no key stays held into the next update.
	 */
	private void keys(int... ks) {
		for (int k : ks) {
			gsm.keyPressed(k);
			gsm.keyReleased(k);
		}
	}

	/**
	 * The 2 ms sleep gives time-based code real time to pass between updates.
	 */
	private void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			Thread.sleep(2);
			gsm.update();
			gsm.draw(g);
		}
	}

	private MouseEvent mouse(int id, int x, int y) {
		// A throwaway panel is the event source; when and modifiers are 0, click count is 1 and
		// the event is not a popup trigger.
		return new MouseEvent(new JPanel(), id, 0, 0, x, y, 1, false);
	}

	/**
	 * Enters the solo level and lets its first wave spawn.
	 */
	private Enemy soloLevelWithEnemy() throws InterruptedException {
		keys(KeyEvent.VK_ENTER);
		// Three updates are given for the first wave to spawn; if none spawns, get(0) throws and
		// the test fails.
		frames(3);
		return LevelState.enemies.get(0);
	}

	@Test
	void menuClampsAndEntersEachScreen() {
		// These values must all be cleared by choosing solo, as the asserts below check.
		GamePanel.setPlayer2(true);
		GamePanel.setCheatMode(true);
		LevelState.waveNumber = 7;
		// Down stops at "quit" and Up at "solo"; without either stop this lands on another option.
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN,
				KeyEvent.VK_DOWN, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		assertInstanceOf(LevelState.class, gsm.currentState);
		assertFalse(GamePanel.getPlayer2());
		assertFalse(GamePanel.isCheatMode());
		assertEquals(0, LevelState.waveNumber);

		gsm.setState(0);
		// One Down from the top selects co-op, which sets player 2.
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertInstanceOf(LevelState.class, gsm.currentState);
		assertTrue(GamePanel.getPlayer2());

		gsm.setState(0);
		// Two Downs select how to play.
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertInstanceOf(InfoState.class, gsm.currentState);
	}

	@Test
	void howToPlayGoesToMenuOrLevel() {
		gsm.setState(3);
		// Two Rights select going back to the menu, while Right then two Lefts, below, select
		// starting the level.
		keys(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
		assertInstanceOf(MenuState.class, gsm.currentState);
		gsm.setState(3);
		keys(KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_ENTER);
		assertInstanceOf(LevelState.class, gsm.currentState);
	}

	@Test
	void levelSettingsAndExplosions() throws InterruptedException {
		Enemy enemy = soloLevelWithEnemy();
		gsm.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 10, 10));
		assertTrue(Player.started);

		long delay = Player.firingDelay;
		keys(KeyEvent.VK_PAGE_UP);
		// Page Up adds 10 to the firing delay; two Page Downs then take away 20, leaving delay -
		// 10.
		assertEquals(delay + 10, Player.firingDelay);
		keys(KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_PAGE_DOWN);
		assertEquals(delay - 10, Player.firingDelay);
		Player.speed = 0.5;
		keys(KeyEvent.VK_UP);
		// The speed steps by 0.1, so 0.5 goes to 0.6 and then to 0.4; the 1e-9 tolerance allows
		// for 0.1 having no exact double value.
		assertEquals(0.6, Player.speed, 1e-9);
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
		assertEquals(0.4, Player.speed, 1e-9);
		keys(KeyEvent.VK_HOME);
		assertTrue(Player.auto);
		keys(KeyEvent.VK_END);
		assertFalse(Player.auto);
		boolean explosionClear = Explosion.isClear;
		boolean bulletClear = Bullet.isClear;
		keys(KeyEvent.VK_INSERT, KeyEvent.VK_DELETE);
		// Each key flips one flag, so the asserts compare against the values seen before instead
		// of fixed ones.
		assertEquals(!explosionClear, Explosion.isClear);
		assertEquals(!bulletClear, Bullet.isClear);

		gsm.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 300, 400));
		assertEquals(300, LevelState.p1.x);
		Player.speed = 0;
		Player.firingDelay = 0;
		frames(1);
		assertEquals(300, enemy.getX(), 2);
		assertEquals(400, enemy.getY(), 2);

		// Started, player 1 sends out a ring that grows until it reaches the panel's width.
		Explosion ring = LevelState.explosions.get(0);
		Player.firingDelay = 100000;
		// Explosion grows its radius by 8 per update and is removed once it reaches the panel
		// width of 1920, which from radius 0 takes 240 updates: still present after 200 more
		// frames, gone within 250.
		frames(200);
		assertTrue(LevelState.explosions.contains(ring));
		frames(50);
		assertFalse(LevelState.explosions.contains(ring));
	}

	@Test
	void coopKeysMoveFireAndSlowPlayer2() throws InterruptedException {
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		Player2 p2 = LevelState.player2;
		double x = p2.getX();
		double y = p2.getY();
		gsm.keyPressed(KeyEvent.VK_NUMPAD4);
		gsm.keyPressed(KeyEvent.VK_NUMPAD8);
		frames(1);
		// One frame with the left and up keys held moves player 2 by 7 to the left and 5 up.
		assertEquals(x - 7, p2.getX());
		assertEquals(y - 5, p2.getY());
		gsm.keyReleased(KeyEvent.VK_NUMPAD8);
		gsm.keyPressed(KeyEvent.VK_NUMPAD6);
		gsm.keyReleased(KeyEvent.VK_NUMPAD4);
		frames(1);
		// Right was pressed before left was let go, and one frame with only right held cancels the
		// earlier 7-pixel step.
		assertEquals(x, p2.getX());
		gsm.keyReleased(KeyEvent.VK_NUMPAD6);

		gsm.keyPressed(KeyEvent.VK_ENTER);
		frames(1);
		gsm.keyReleased(KeyEvent.VK_ENTER);
		// A single frame with Enter held fires one shot and leaves 49 ammo.
		assertEquals(49, p2.getAmmo());
		// The shot keeps flying after the key is let go.
		Bullet shot = LevelState.bullets.get(0);
		// Bullets move 10 pixels per update, so two more updates cannot take this shot off a 1920
		// by 1080 panel.
		frames(2);
		assertTrue(LevelState.bullets.contains(shot));

		gsm.keyPressed(KeyEvent.VK_QUOTE);
		frames(1);
		gsm.keyPressed(KeyEvent.VK_NUMPAD4);
		frames(1);
		// After the quote key the same left key moves player 2 by 3 instead of 7.
		assertEquals(x - 3, p2.getX());
	}

	@Test
	void emptyFieldStartsNextWaveWithOneEnemy() throws InterruptedException {
		soloLevelWithEnemy();
		frames(3);
		// After the lone enemy of the first wave is gone, wave 1 begins with a single enemy.
		assertEquals(1, LevelState.waveNumber);
		assertEquals(1, LevelState.enemies.size());
	}

	@Test
	void pauseScreenAndCheats() throws InterruptedException {
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		frames(3);
		Enemy enemy = LevelState.enemies.get(0);
		keys(KeyEvent.VK_P);
		assertInstanceOf(PauseState.class, gsm.currentState);
		// A frame in the pause state must update and draw without failing before F1 returns to the
		// level.
		frames(1);
		keys(KeyEvent.VK_F1);
		assertInstanceOf(LevelState.class, gsm.currentState);

		keys(KeyEvent.VK_P);
		int ammo = LevelState.player.getAmmo();
		int lives = LevelState.player.getLives();
		// Cheat keys do nothing until F2.
		keys(KeyEvent.VK_Q);
		assertEquals(ammo, LevelState.player.getAmmo());
		keys(KeyEvent.VK_F2);
		assertTrue(GamePanel.isCheatMode());
		keys(KeyEvent.VK_Q, KeyEvent.VK_W, KeyEvent.VK_E, KeyEvent.VK_R);
		frames(1);
		// Q, W, E and R together give 1500 ammo, 3 lives, power level 5 and slowed enemies.
		assertEquals(ammo + 1500, LevelState.player.getAmmo());
		assertEquals(lives + 3, LevelState.player.getLives());
		assertEquals(5, LevelState.player.getPowerLevel());
		assertTrue(enemy.getSlow());
		keys(KeyEvent.VK_R);
		assertFalse(enemy.getSlow());
		keys(KeyEvent.VK_F1);
		frames(1);
		// After one level frame the power level reads 4 and overdrive is set.
		assertEquals(4, LevelState.player.getPowerLevel());
		assertTrue(Player.overdrive);

		keys(KeyEvent.VK_P);
		Player.overdrive = false;
		Player2.overdrive = false;
		keys(KeyEvent.VK_T);
		assertTrue(Player.overdrive && Player2.overdrive);
		// In overdrive player 2 is drawn red, not cyan.
		keys(KeyEvent.VK_F1);
		frames(1);
		int rgb = image.getRGB((int) LevelState.player2.getX(), (int) LevelState.player2.getY());
		// TYPE_INT_RGB keeps red in bits 16 to 23 and green in bits 8 to 15; high red with low
		// green is red, while cyan would have low red and high green.
		assertTrue((rgb >> 16 & 0xff) > 128 && (rgb >> 8 & 0xff) < 128);
		keys(KeyEvent.VK_P);
		keys(KeyEvent.VK_Y);
		assertTrue(LevelState.enemies.isEmpty());
		assertEquals(1, PauseState.newWaveNumber);

		// Escape from pause goes to the menu and clears cheat mode, co-op and both wave counters.
		keys(KeyEvent.VK_ESCAPE);
		assertInstanceOf(MenuState.class, gsm.currentState);
		assertFalse(GamePanel.isCheatMode());
		assertFalse(GamePanel.getPlayer2());
		assertEquals(0, PauseState.newWaveNumber);
		assertEquals(0, LevelState.waveNumber);
	}

	@Test
	void deathEndsLevelAndGameOverChoices() throws InterruptedException {
		// In co-op player 1's death alone does not end the level.
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		// Lives are static, so setting -1 here kills player 1 without touching player 2.
		Player.setLives(-1);
		frames(3);
		assertInstanceOf(LevelState.class, gsm.currentState);
		Player2.setLives(-1);
		frames(3);
		assertInstanceOf(GameOverState.class, gsm.currentState);
		assertFalse(GamePanel.getPlayer2());

		// Down stops at "quit"; without the stop, two Ups land on "menu".
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		assertInstanceOf(LevelState.class, gsm.currentState);
		assertFalse(Player.dead);
		// Retrying gives player 1 a fresh start with 3 lives.
		assertEquals(3, LevelState.player.getLives());

		Player.setLives(-1);
		frames(3);
		assertInstanceOf(GameOverState.class, gsm.currentState);
		// Two Ups stop at the top choice, and one Down from there selects the menu.
		keys(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertInstanceOf(MenuState.class, gsm.currentState);
	}

	@Test
	void lifeScoresOf5000GiveEachPlayerALife() throws InterruptedException {
		keys(KeyEvent.VK_ENTER);
		LevelState.player.addLifeScore(3000);
		LevelState.player2.addLifeScore(2000);
		frames(1);
		// 3000 and 2000 add up to 5000, which gives each player one life, 3 to 4, and empties both
		// life scores.
		assertEquals(4, LevelState.player.getLives());
		assertEquals(4, LevelState.player2.getLives());
		assertEquals(0, LevelState.player.getLifeScore() + LevelState.player2.getLifeScore());
	}

	@Test
	void everySoundDecodesAndAMissingOneFails() {
		String[] paths = { "/SFX/select.mp3", "/SFX/menuClick.wav", "/SFX/shoot.wav", "/SFX/promo.mp3",
				"/SFX/depromo.mp3", "/SFX/loseLife.mp3", "/SFX/hole.wav", "/SFX/bouncer.wav", "/Music/losingbg.mp3" };
		for (String path : paths)
			new AudioPlayer(path, false).play();
		// The constructor turns every load or decode failure into IllegalArgumentException; play
		// on the working paths is a no-op when no sound line opens, so the loop above tests
		// decoding only.
		assertThrows(IllegalArgumentException.class, () -> new AudioPlayer("/SFX/none.wav", false));
	}
}
