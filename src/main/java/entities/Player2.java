package entities;

import gameStates.LevelState;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;

import main.GamePanel;

/**
 * Second player's ship. Position, lives, ammo, power, movement keys and the shared flags are
 * static, so every instance shares them and the static reset() can restore them without an object.
 */
public class Player2 {

	/* ************************************************************************************************ */

	private static int x;
	private static int y;
	private int r;

	private int dx;
	private int dy;
	private int speed;

	private static int lives;
	private static boolean left;
	private static boolean right;
	private static boolean up;
	private static boolean down;
	private static boolean firing;
	private long firingTimer;
	private long firingDelay;
	private static int ammo = 50;

	public static boolean aim = false;
	public static boolean normal = false;
	
	private boolean recovering;
	private long recoveringTimer;

	private int score;

	public static boolean overdrive;
	private static int powerLevel;
	public static int power;
	/**
	 * Power needed to leave each level, indexed by powerLevel 0 to 4.
	 */
	private int[] requiredPower = { 1, 2, 3, 4, 5 };

	private static int lifeScore;
	
	public static boolean dead;
	public static boolean alive;
	public static boolean breakable; // knowing if the player can hit loot items

	/* ************************************************************************************************ */

	public Player2() {

		// Starts three quarters of the way across and 60 px above the vertical middle; with a
		// width of 800 this puts x at 600.
		x = GamePanel.WIDTH - (GamePanel.WIDTH / 4);// the start area of the player2
		y = GamePanel.HEIGHT / 2 - 60 ;
	

		r = 10;

		dx = 0;
		dy = 0;
		speed = 5;

		lives = 3;

		// disable firing immediately at start
		firingTimer = System.nanoTime();
		// Compared against elapsed milliseconds. update() overwrites it every frame with 100 in
		// overdrive or 400 otherwise.
		firingDelay = 400; // milliseconds
		
		recovering = false;
		recoveringTimer = 0;
		normal = true;
		score = 0;
	}
	/* ************************************************************************************************ */

	// set whether the left, right, up, down keys are pressed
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

	// sets whether the player is firing
	public void setFiring(boolean b) {
		firing = b;
	}
	// gets number of lives the player has
	public int getLives() {
		return lives;
	}
	// add lives for power ups
	public void gainLife(int i) {
		lives += i;
	}
	// returns if player is recovering (true/false)
	public boolean isRecovering() {
		return recovering;
	}

	// if player loses a life, player will start recovering
	public void loseLife() {
		// Lives may go below zero. update() marks death only once lives < 0, so with 3 lives the
		// fourth hit kills.
		lives--;
		recovering = true;
		recoveringTimer = System.nanoTime();

	}

	// add to the score
	public void addScore(int i) {
		score += i;
	}

	// return the score
	public int getScore() {
		return score;
	}

	/* ************************************************************************************************ */

	// get X
	public double getX() {
		return x;
	}
	// get Y
	public double getY() {
		return y;
	}
	// get radius
	public double getr() {
		return r;
	}

	/* ************************************************************************************************ */

	public void increasePower(int i) {

		// only gain power while the player is at level zero to four
		if (powerLevel == 0 || powerLevel == 1 || powerLevel == 2 || powerLevel == 3 || powerLevel == 4) {

			power += i;

			// Example: level 0, power 0, gain 2 gives power 1 and level 1. Only one level is
			// gained per call, even if the leftover already covers the next requirement.
			if (power >= requiredPower[powerLevel]) {

				// At level 4 this subtracts 5 and leaves powerLevel at 5, so later calls gain
				// nothing until update() or getRequiredPower() clamps it back to 4.
				if (powerLevel >= 4) {
					powerLevel = 4;
					overdrive = true;
				}

				// carry the leftover power into the next level
				power -= requiredPower[powerLevel];
				powerLevel++;
			}
		}
	}

	public int getPowerLevel() {
		return powerLevel;
	}

	public void setPowerLevel(int i) {
		powerLevel = i;
	}

	public void addLifeScore(int i) {
		lifeScore += i;
	}

	public int getLifeScore() {
		return lifeScore;
	}

	public int getPower() {
		return power;
	}

	public int getRequiredPower() {

		// Clamping before indexing keeps the index inside the five-entry array. A negative level
		// from setPowerLevel would still throw.
		if(powerLevel >= 4)
		{
			powerLevel = 4;
			overdrive = true;
		}
		return requiredPower[powerLevel];
	}

	/* ************************************************************************************************ */

	// adds to current ammo
	public static void addAmmo(int i) {
		ammo += i;
	}

	// sets the ammo to what's passed in
	public static void setAmmo(int i) {
		ammo = i;
	}
	// sets the player's lifeScore to what's passed in
	public void setLifeScore(int i) {
		lifeScore = i;
	}
	// sets the lives
	public static void setLives(int i) {
		lives = i;
	}

	// return ammo
	public int getAmmo() {
		return ammo;
	}

	/* ************************************************************************************************ */

	public static void reset() {

		lives = 3;
		alive = true;
		overdrive = false;
		ammo = 50;
		lifeScore = 0;
		power = 0;
		powerLevel = 0;
		
		x = GamePanel.WIDTH - (GamePanel.WIDTH / 4);// start placement for player2
		y = GamePanel.HEIGHT / 2 - 60;
	
		
		firing = false;
		up = false;
		aim = false;
		down = false;
		left = false;
		right = false;
		
		normal = true;

	}

	/* ************************************************************************************************ */

	/* ************************************************************************************************ */

	public void update() {

        // Does nothing unless GamePanel reports the second player active.
        if(GamePanel.getPlayer2())
		
		// movement
		{
		if (left) {
			// Horizontal steps are 2 px faster than vertical ones: 7 against 5 normally, 3 against
			// 1 while aiming. When opposite keys are both held, right and down win because they
			// are checked later.
			dx = -speed -2;
		}
		if (right) {
			dx = speed +2;
		}
		if (up) {
			dy = -speed;
		}
		if (down) {
			dy = speed;
		}

		
		// changes the speed of the player depending on which mode is active
		if(aim)
		{
			speed = 1;
			aim = true;
			normal = false;
		}
		
		if(normal)
		{
			speed = 5;
			normal = true;
			aim = false;
		}

		if(!aim)
		{
			speed = 5;
		}
		
		if(normal)
		{
			aim = false;
		}
		if(aim)
		{
			normal = false;
		}
		
		
		x += dx;
		y += dy;
		if(powerLevel >= 4)
		{
			powerLevel = 4;
			overdrive = true;
		}

		// keeps player in the border
		if (x < r)
			x = r;
		if (y < r)
			y = r;
		if (x > GamePanel.WIDTH - r)
			x = GamePanel.WIDTH - r;
		if (y > GamePanel.HEIGHT - r)
			y = GamePanel.HEIGHT - r;

		// Cleared so the ship moves only on frames where a key is held.
		dx = 0;
		dy = 0;

		// shoot bullets
		if(overdrive) {
			firingDelay = 100;
		} else {
			firingDelay = 400;
		}
		if(alive  && !dead){
					
		if(firing && ammo > 0) {
			
			// Nanoseconds to milliseconds. The constructor stamps firingTimer, so the first shot
			// waits at least one delay.
			long elapsed = (System.nanoTime() - firingTimer) / 1000000;
			if(elapsed > firingDelay) {
				firingTimer = System.nanoTime();
				
				// Levels 0 to 1 fire one bullet, 2 to 3 fire two and 4 fires three. Each volley
				// costs a single ammo.
				if(powerLevel < 2) {
					LevelState.bullets.add(new Bullet(180, x, y));
					ammo--;
				} else if(powerLevel < 4) {
					LevelState.bullets.add(new Bullet(180, x, y));
					LevelState.bullets.add(new Bullet(185, x - 5, y));
					ammo--;
				} else {
					LevelState.bullets.add(new Bullet(180, x, y));
					LevelState.bullets.add(new Bullet(185, x + 5, y));
					LevelState.bullets.add(new Bullet(175, x - 5, y));
					ammo--;
					}
				
			}
		}
		}
		// check if player is 'recovering'
		long elapsed = 
		(System.nanoTime() - recoveringTimer) / 1000000;
		// Recovery lasts 2 seconds. While the timer is 0 the elapsed value is huge, so this just
		// keeps recovering false.
		if(elapsed > 2000) 
		{
			recovering = false;
			recoveringTimer = 0;
		}
		
		// marks the player as dead once the lives run out
		if(lives < 0)
		{
			dead = true;
			power = 0;
			powerLevel = 0;
			firing = false;
			
			alive = false;
			breakable = false;
		}
		
		// At exactly 0 lives neither branch runs, so alive and dead keep their previous values.
		if(lives > 0)
		{
			
			alive = true;
			dead = false;
			breakable = true;
		}
		}
		
	}
	
	/* ************************************************************************************************ */
	
	public void render(Graphics2D g) 
	{
		
		// draw player
	if(GamePanel.getPlayer2())	
	
    {
		// syncs the display so the player's movement renders smoothly
		Toolkit.getDefaultToolkit().sync();
		if(recovering) {
			
			g.setColor(new Color(255, 175, 100, 200));
			g.fillOval(x - r, y - r, 2 * r, 2 * r);
			
			g.setStroke(new BasicStroke(3));
			g.setColor(Color.LIGHT_GRAY);
			g.drawOval(x - r, y - r, 2 * r, 2 * r);
			g.setStroke(new BasicStroke(1));
		} 
		
		// the player is drawn red in overdrive and transparent once it is dead
		else
			if((dead && lives <= 0) || overdrive)
		{
				if(!dead && lives >= 0)
				{
					if(overdrive)
		{
					
			g.setColor(new Color(255, 0, 0, 200));
			g.fillOval(x - r, y - r, 2 * r, 2 * r);
		
			g.setStroke(new BasicStroke(3));
			g.setColor(new Color(255, 100, 0, 100));
			g.drawOval(x - r, y - r, 2 * r, 2 * r);
			g.setStroke(new BasicStroke(1));		
		}
				}else
				{
			
				g.setColor(new Color(175, 255, 175, 0));
				g.fillOval(x - r, y - r, 2 * r, 2 * r);
			
				g.setStroke(new BasicStroke(3));
				g.drawOval(x - r, y - r, 2 * r, 2 * r);
				g.setStroke(new BasicStroke(1));
				}
					
				}else
       	{
					
		// Normal look: cyan body with a light grey 3 px outline.
		g.setColor(Color.CYAN);
		g.fillOval(x - r, y - r, 2 * r, 2 * r);
		
		g.setStroke(new BasicStroke(3));
		g.setColor(Color.LIGHT_GRAY);
		g.drawOval(x - r, y - r, 2 * r, 2 * r);
		g.setStroke(new BasicStroke(1));
	  }
	}
    }
}
