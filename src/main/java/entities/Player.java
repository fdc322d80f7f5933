/*
 * Player state sits mostly in static fields, so all Player instances share position, lives, ammo,
 * power and input flags; reset restores these for a new game. Setters record key input, and
 * update, called each frame, builds velocity, moves with horizontal wrap and vertical clamp, fires
 * into LevelState.bullets or LevelState.explosions on a delay, ends recovery after two seconds and
 * derives alive and dead from lives. increasePower climbs powerLevel through requiredPower
 * thresholds, and render draws the player as a white circle.
 */
package entities;

import audio.AudioPlayer;

import gameStates.LevelState;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.util.HashMap;

import main.GamePanel;

public class Player {

	private static float x;
	/**
	 * y is an int, so y += dy truncates the result; a step of 0.9 from rest leaves y unchanged.
	 */
	private static int y;
	private int r;
	private double dx;
	private double dy;

	public static double speed = 0;
	/**
	 * Evaluated once when the class loads, at twice Bullet.getSpeed().
	 */
	public static double speedCap = Bullet.getSpeed() * 2;

	private static int lives;
	private static boolean left;
	private static boolean right;
	private static boolean up;
	private static boolean down;
	private static boolean firing;
	private long firingTimer;
	private static int ammo = 50;
	/**
	 * Minimum milliseconds between shots; update keeps it from going below 0.
	 */
	public static long firingDelay;

	private boolean recovering;
	private long recoveringTimer;

	private int score;
	private static int lifeScore;
	private static int powerLevel;
	public static boolean overdrive;
	public static int power;
	/**
	 * Power needed to leave levels 0 to 4, indexed by powerLevel.
	 */
	private int[] requiredPower = { 1, 2, 3, 4, 5 };

	public static boolean dead;
	public static boolean alive;
	public static boolean breakable;

	public static boolean aim = false;
	public static boolean normal = false;
	public static boolean auto = false;
	public static boolean slow = false;

	public static boolean started = false;

	private boolean increase = false;
	private boolean decrease = false;

	/**
	 * Per-update speed gain while moving left in auto mode; update switches it to 0.001 or -0.001
	 * as speed hits 0 or the cap.
	 */
	private double changer = 0.01;

	private HashMap<String, AudioPlayer> sfx = new HashMap<String, AudioPlayer>();

	public Player() {

		x = GamePanel.WIDTH - GamePanel.WIDTH / 4;
		y = GamePanel.HEIGHT / 2 + 25;
		r = 5;
		dx = 0;
		dy = 0;
		lives = 3;
		firing = false;
		firingTimer = System.nanoTime();
		firingDelay = 500;
		normal = true;

		recovering = false;
		recoveringTimer = 0;

		score = 0;

		sfx.put("promo", new AudioPlayer("/SFX/promo.mp3", false));
		sfx.put("depromo", new AudioPlayer("/SFX/depromo.mp3", false));
		sfx.put("loseLife", new AudioPlayer("/SFX/loseLife.mp3", false));
		sfx.put("shoot", new AudioPlayer("/SFX/shoot.wav", false));

	}

	public void setLeft(boolean b) {
		left = b;
	}

	public void setRight(boolean b) {
		right = b;
	}

	public void setUp(boolean b) {
		up = b;
	}

	public void setDown(boolean b) {
		down = b;
	}

	public void setFiring(boolean b) {
		firing = b;
	}

	// getters
	public int getLives() {
		return lives;
	}

	public int getScore() {
		return score;
	}

	public boolean isRecovering() {
		return recovering;
	}

	/**
	 * Only levels 0 to 4 accept power, and at most one level is gained per call. Example: level 0
	 * with power 0 gaining 4 gives power 3 and level 1, and the surplus counts only on a later
	 * call. Passing level 4 sets overdrive and moves powerLevel to 5, after which calls do
	 * nothing.
	 */
	public void increasePower(int i) {

		if (powerLevel == 0 || powerLevel == 1 || powerLevel == 2
				|| powerLevel == 3 || powerLevel == 4) {
			power += i;
			if (power >= requiredPower[powerLevel]) {

				if (powerLevel >= 4) {
					powerLevel = 4;
					overdrive = true;
				}
				power -= requiredPower[powerLevel];
				powerLevel++;
				sfx.get("promo").play();
			}
		}

	}

	/**
	 * Starts the two-second recovery window that update ends.
	 */
	public void loseLife() {
		lives--;
		recovering = true;
		recoveringTimer = System.nanoTime();
		sfx.get("loseLife").play();
	}

	public void gainLife(int i) {
		lives += i;

	}

	public void addScore(int i) {
		score += i;

	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getr() {
		return r;
	}

	public static void setAmmo(int i) {
		ammo = i;
	}

	public int getPowerLevel() {
		return powerLevel;
	}

	public int getAmmo() {
		return ammo;
	}

	public void setPowerLevel(int i) {
		powerLevel = i;
	}

	public int getPower() {
		return power;
	}

	public static void addAmmo(int i) {
		ammo += i;
	}

	public void addLifeScore(int i) {
		lifeScore += i;
	}

	public int getLifeScore() {
		return lifeScore;
	}

	public void setLifeScore(int i) {
		lifeScore = i;
	}

	public static void setLives(int i) {
		lives = i;
	}

	/**
	 * Restores the shared static state; dead is left alone and is recomputed by update from lives.
	 */
	public static void reset() {

		lives = 3;
		alive = true;
		overdrive = false;
		ammo = 50;
		lifeScore = 0;
		power = 0;
		powerLevel = 0;
		x = GamePanel.WIDTH - GamePanel.WIDTH / 4;
		y = GamePanel.HEIGHT / 2 + 25;
		up = false;
		down = false;
		firing = false;
		aim = false;
		left = false;
		right = false;
		normal = true;

	}

	/**
	 * Clamps powerLevel to 4 and sets overdrive as a side effect, which keeps the array index in
	 * range after increasePower has reached level 5.
	 */
	public int getRequiredPower() {

		if (powerLevel >= 4) {
			powerLevel = 4;
			overdrive = true;
		}
		return requiredPower[powerLevel];
	}

	public void update() {

		// While started, each update forces ammo, lives, power level, left movement and firing.
		if (started) {
			ammo = 500;
			lives = 5;
			powerLevel = 5;
			left = true;

		firing = true;
		// In auto mode left adds changer while the other directions add 0.01, each setting its
		// axis velocity to plus or minus speed.
		if (auto) {
			if (left) {

				speed += changer;
				dx = -speed;
			}
			if (right) {

				speed += 0.01;
				dx = speed;
			}
			if (up) {

				speed += 0.01;
				dy = -speed;

			}
			if (down) {

				speed += 0.01;
				dy = speed;

			}
if( speed >= speedCap){
	speed = speedCap;
}
			if (!up && !down && !left && !right){speed = 1;}

		} else {

			// Outside auto mode the player drifts left by speed each update.
			dx -= speed;

		}
		}

		if (firingDelay <= 0) {
			firingDelay = 0;
		}
		if (increase) {
			changer = 0.001;
		}
		if (decrease) {
			changer = -0.001;
		}

		// The flags set here only change changer on the next update, since the changer checks
		// above run first.
		if (speed >= speedCap) {
			speed = speedCap;
			decrease = true;
			increase = false;
		} else if (speed <= 0) {
			speed = 0;
			decrease = false;
			increase = true;
		}

		// When aim and normal are both set, aim wins: normal is cleared here, so the normal blocks
		// below are skipped.
		if (aim) {
			speed = 1;
			aim = true;
			normal = false;
		}
		if (normal) {
			normal = true;
			aim = false;

		}
		if (normal) {

			aim = false;
		}

		if (aim) {

			normal = false;

		}
		// move
		x += dx;
		// After x the y axis moves; velocity is zeroed just below, so it must be rebuilt on every
		// update.
		y += dy;

		// check bounds
		if (x < -r) {
			// Leaving the left side wraps to the right edge and clears all bullets and explosions;
			// only one bound is fixed per update because of the else-if chain.
			x = GamePanel.WIDTH - r;
			LevelState.bullets.clear();
			LevelState.explosions.clear();
		} else if (y < r) {
			y = r;
		} else if (x > GamePanel.WIDTH + r) {
			x = r;
		} else if (y > GamePanel.HEIGHT - r) {
			y = GamePanel.HEIGHT - r;
		}

		dx = 0;
		dy = 0;

		if (powerLevel >= 4) {
			powerLevel = 4;
			overdrive = true;

		}

		// fire playerBullets
		if (alive) {

			if (!dead) {

				if (firing) {

					if (ammo > 0) {

						long delta = (System.nanoTime() - firingTimer)
								/ 1000000;// in milliseconds
						// Shots need more than firingDelay milliseconds since the last one, so a
						// delay of 500 allows about two per second.
						if (delta > firingDelay) {

							firingTimer = System.nanoTime();

							// Levels 0 and 1 fire one bullet, 2 and 3 fire two (the second built
							// with 185 and 5 pixels left), and level 4 adds an explosion without
							// using ammo or playing a sound.
							if (powerLevel < 2) {

								LevelState.bullets.add(new Bullet(180, (int) x,
										y));
								sfx.get("shoot").play();

								ammo--;
							}

							else if (powerLevel < 4) {

								LevelState.bullets.add(new Bullet(180, (int) x,
										y));
								LevelState.bullets.add(new Bullet(185,
										(int) (x - 5), y));
								sfx.get("shoot").play();

								ammo--;
							} else {
								LevelState.explosions.add(new Explosion(x, y, r,
										GamePanel.WIDTH));
							}
						}
					}
				}
			}
		}

		// check if done recovering
		long elapsed = (System.nanoTime() - recoveringTimer) / 1000000;
		// Two seconds after loseLife, recovery ends.
		if (elapsed > 2000) {
			recovering = false;
			recoveringTimer = 0;
		}

		if (elapsed > 2000) {
			recovering = false;
			recoveringTimer = 0;
		}

		// At exactly 0 lives neither branch runs, so alive, dead and breakable keep their values
		// from the previous update.
		if (lives < 0) {
			dead = true;
			power = 0;
			powerLevel = 0;
			firing = false;
			alive = false;
			breakable = false;

			// Plays on every update while lives stays below 0.
			sfx.get("depromo").play();

		}
		if (lives > 0) {
			alive = true;
			dead = false;
			breakable = true;
		}

	}

	public void render(Graphics2D g) {

		Toolkit.getDefaultToolkit().sync();
		// Draws while not dead or while lives remain.
		if (!dead || lives > 0) {
			g.setColor(Color.WHITE);
			g.fillOval((int) (x - r), y - r, r * 2, r * 2);
			g.setStroke(new BasicStroke(3));
			g.setColor(Color.BLACK);
			g.drawOval((int) (x - r), y - r, r * 2, r * 2);
			g.setStroke(new BasicStroke(1));
		}
	}
}
