/*
 * Models one circular enemy whose speed, radius, health and colour come from a type and rank table
 * in the constructor, starting just off the left edge at a random height and heading. Each update
 * places it one velocity step from LevelState.p1's position, reverses velocity at panel edges with
 * a bounce sound, ends the hit flash after 250 ms, and once per 30-second cycle drops unslowed
 * enemies left of the screen from the shared LevelState.enemies list. hit lowers health, explode
 * pushes lower-rank children into that same list, and draw paints the circle.
 */
package entities;

import audio.AudioPlayer;

import gameStates.LevelState;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Random;

import main.GamePanel;

public class Enemy {

	private double x;
	private double y;
	private double dx;
	private double dy;
	
	/**
	 * Heading in radians; dx and dy are derived from it times speed, so changing rad alone does
	 * not change motion until dx and dy are recomputed.
	 */
	private double rad;
	private double speed;

	/**
	 * Radius in pixels; draw uses 2 * r as the diameter and the edge tests use r as the margin.
	 */
	private int r;

	private int health;
	
	private int type;
	private int rank;

	private Color c1;

	/**
	 * Becomes true once the whole circle is inside the panel; explode reads it to pick the
	 * children's headings.
	 */
	private boolean ready;
	private boolean dead;

	private boolean hit;
	private long hitTimer;
	
	/**
	 * When set, movement per update is 3 percent of dx and dy, rank 1 enemies bounce silently, and
	 * the enemy is never removed by the 30-second pass.
	 */
	private boolean slow;

	/**
	 * Base time for the 30-second cycle in update; it is reset each time the cycle passes 30
	 * seconds.
	 */
	private long startTime;
	
	/**
	 * Each Enemy, including every child made in explode, builds its own pair of AudioPlayers.
	 */
	private HashMap<String, AudioPlayer> sfx = new HashMap<String, AudioPlayer>();
	
	public Enemy(int type, int rank) {
		
		sfx.put("hole", new AudioPlayer("/SFX/hole.wav",false));
		sfx.put("bounce", new AudioPlayer("/SFX/bouncer.wav", false));
		
		
		startTime = System.nanoTime();
		
		this.type = type;
		this.rank = rank;

		// Type picks the colour, rank picks speed, radius and health; a rank not listed for its
		// type leaves speed, r and health at 0, and an unlisted type also leaves c1 null.
		if (type == 1) {
			c1 = new Color(0, 0, 255, 200);
			if (rank == 1) {
				speed = 2;
				r = 5;
				health = 1;
			}
			if (rank == 2) {
				speed = 2;
				r = 10;
				health = 1;
			}
			if (rank == 3) {
				speed = 1.5;
				r = 10;
				health = 1;
			}
			if (rank == 4) {
				speed = 1.5;
				r = 30;
				health = 4;
			}
		}

		if (type == 2) {
			c1 = new Color(255, 0, 0, 200);
			if (rank == 1) {
				speed = 5;
				r = 5;
				health = 1;
			}
			if (rank == 2) {
				speed = 6;
				r = 10;
				health = 1;
			}
			if (rank == 3) {
				speed = 6;
				r = 15;
				health = 1;
			}
			if (rank == 4) {
				speed = 5;
				r = 20;
				health = 3;
			}
			if (rank == 5) {
				speed = 5;
				r = 25;
				health = 3;
			}
			if (rank == 6) {
				speed = 5;
				r = 30;
				health = 15;
			}
			if (rank == 7) {
				speed = 4;
				r = 35;
				health = 15;
			}
			if (rank == 8) {
				speed = 3;
				r = 40;
				health = 15;
			}
		}
		if (type == 3) {
			c1 = new Color(255, 255, 0, 200);
			if (rank == 1) {
				// Type 3 rank 1 replaces the yellow set just above with black.
				c1 = Color.BLACK;
				speed = 10;
				r = 5;
				health = 1;
			}
			if (rank == 2) {
				speed = 1;
				r = 50;
				health = 1;
			}

			if (rank == 3) {
				speed = 1;
				r = 75;
				health = 5;
			}

			if (rank == 4) {
				speed = 1;
				r = 80;
				health = 10;
			}

			if (rank == 5) {
				speed = 1;
				r = 110;
				health = 20;
			}
		}
		if (type == 4) {
				c1 = Color.DARK_GRAY;
				if (rank == 1) {
					speed = 1;
					r = 50;
					health = 35;
				}
				if (rank == 2) {
					speed = 0.7;
					r = 75;
					health = 60;
				}
				if (rank == 3) {
					speed = 0.4;
					r = 80;
					health = 75;
				}
				if (rank == 4) {
					speed = 0.1;
					r = 110;
					health = 100;
				}

			}
		// With x = -r the circle starts exactly touching the left edge from outside.
		x = -r;
		y = Math.random() * GamePanel.HEIGHT + GamePanel.HEIGHT / 999999999;
		// Angle lies in [20, 160) degrees; with y growing downward, 20 heads right and down, 90
		// straight down (dx about 0, dy = speed), 160 left and down.
		double angle = Math.random() * 140 + 20;
		rad = Math.toRadians(angle);
		dx = Math.cos(rad) * speed;
		dy = Math.sin(rad) * speed;

		ready = false;
		dead = false;
	}
	
	public int getType(){return type;}
	public int getRank(){return rank;}
	
	public double getX(){return x;}
	public void setSlow(boolean b){
		slow = b;
	}

	public boolean getSlow(){
		return slow;
	}

	public double getY(){return y;}
	public int getr(){return r;}
	
	public boolean isDead(){return dead;}
	
	/**
	 * Only rank 2 and up split, each child one rank lower and of the same type. Counts: type 1
	 * gives 4, type 2 gives 3, type 4 gives 3, type 3 gives 1 except 3 at rank 3 and a random 0 to
	 * 119 at rank 2.
	 */
	public void explode(){
		
		if(rank > 1){
			
			int amount = 0;
			if(type == 1){
				sfx.get("hole").play();
				amount =  4;
			}if(type == 2){sfx.get("hole").play();amount =3;}
			if(type == 3){
				sfx.get("hole").play();
				amount = 1;
				if(rank == 3){amount = 3;sfx.get("hole").play();}
				if(rank == 2){sfx.get("hole").play();amount = new Random().nextInt(120);}
		
			}
			if(type == 4){
				sfx.get("hole").play();
				amount = 3;
			}
			
			for(int i =0; i<amount;i++){
				Enemy e = new Enemy(getType(),getRank() -1);
				e.setSlow(slow);
				// The child's constructor already picked a random start and heading; these lines
				// overwrite them with the parent's position and a new heading.
				e.x = this.x;
				e.y = this.y;
				
				double angle = 0;
				// Math.random() * 0 is always 0, so children of an enemy not yet fully on screen
				// all head at exactly 20 degrees; otherwise the heading is uniform over 0 to 360.
				if(!ready){
					angle = Math.random() * 0 + 20;
				}else{
					angle = Math.random() * 360;
				}
				e.rad = Math.toRadians(angle);
				
				LevelState.enemies.add(e);
				
				// dx and dy use the child's own speed for its lower rank, e.g. a type 2 rank 3
				// parent makes rank 2 children with speed 6.
				e.dx = Math.cos(e.rad)*e.speed;
				e.dy = Math.sin(e.rad)*e.speed;
			}
			
			
		}
	}

	/**
	 * Each call removes one health point, sets dead at 0 or below, and restarts the 250 ms white
	 * flash.
	 */
	public void hit() {

		if(type == 3){
		
		}
		
		health--;
		if (health <= 0) {
			dead = true;
		}
		hit = true;
		hitTimer = System.nanoTime();
	}

	public void update() {
		
		// Every call resets position to the player's, health to 500 and radius to 3 before
		// stepping, so values from the constructor or explode do not carry from one update to the
		// next.
		x = LevelState.p1.x;
		y = LevelState.p1.y;
		health = 500;
		r = 3;
		if(slow){
			// Slowed step example: speed 2 at 0 degrees moves 2 * 0.03 = 0.06 pixels.
			x += dx * 0.03;
			y += dy * 0.03;
		}else{
		x += dx;
		y += dy;
		}
		if (!ready) {
			if (x > r && x < GamePanel.WIDTH - r && y > r
					&& y < GamePanel.HEIGHT - r) {
				ready = true;
			}
		}
			// bounce off walls
			if (x < r && dx < 0) {
				// Type 3 never plays the bounce sound; type 3 rank 1 instead takes a hit on every
				// wall touch.
				if(type != 3){
					if(rank == 1 && slow){
						
					}else{
				sfx.get("bounce").play();
					}
				}
				if(type == 3&& rank == 1){
					
					hit();
				}
	
				// The dx < 0 test in the condition lets the reversal happen once, so an enemy
				// still past the edge on the next frame is not flipped back outward.
				dx = -dx;
			}
			if (y < r && dy < 0) {
				if(type != 3){
					if(rank == 1 && slow){
						
					}else{
				sfx.get("bounce").play();
					}
				}
				if(type == 3&& rank == 1){
				
					hit();
				}
				dy = -dy;
			}
			if (x > GamePanel.WIDTH - r && dx > 0) {
				if(type != 3){
					if(rank == 1 && slow){
						
					}else{
				sfx.get("bounce").play();
					}
				}
				if(type == 3&& rank == 1){
				
					hit();
				}
				dx = -dx;
			}
			if (y > GamePanel.HEIGHT - r && dy > 0) {
				if(type != 3){
					if(rank == 1 && slow){
						
					}else{
				sfx.get("bounce").play();
					}
				}
				if(type == 3&& rank == 1){
			
					hit();
				}
				dy = -dy;
			}
		
		
		// hit check
		if (hit) {
			long elapsed = (System.nanoTime() - hitTimer) / 1000000;
			if (elapsed > 250) {
				hit = false;
				hitTimer = 0;
			}
		}
		
		int waitTime = 30;
		// Integer division truncates to whole seconds.
		long estimatedTime = (System.nanoTime() - startTime) / 1000000000;//seconds since construction or the last timer reset
		// Equality holds for every update from 30.0 to just under 31 seconds, so the pass can run
		// many frames in a row; once the count reaches 31 the timer restarts.
		if(estimatedTime == waitTime){//once waitTime seconds have passed
			// Each enemy runs this pass over the whole shared list. Removal needs the circle fully
			// left of the screen (x + r < 0), slow false and waveStart true; i-- keeps the index
			// on the element shifted into slot i.
			for(int i = 0; i<LevelState.enemies.size();i++){//Get rid of enemies that didnt make it out
				Enemy e = LevelState.enemies.get(i);
				if(e.x + e.r < 0){
					if(e.slow == false){
						if(LevelState.waveStart == true){
				LevelState.enemies.remove(i);
				i--;
				System.out.println("removed any enemies that didnt make it out 1st if statement |WaveNumber: " + LevelState.waveNumber);
				}
				}
				}
			}
		}else{
			if(estimatedTime > waitTime){//restart the timer
				startTime = System.nanoTime();
			}
		}
		
		

	}

	public void draw(Graphics2D g) {
		
		// Flushes the toolkit's graphics buffer before painting.
		Toolkit.getDefaultToolkit().sync();
		
		if (hit) {
			g.setColor(new Color(255, 255, 255, 200));
			g.fillOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
			g.setStroke(new BasicStroke(3));
			g.setColor(Color.WHITE);
			g.drawOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
			g.setStroke(new BasicStroke(1));

		} else {
			g.setColor(c1);
			g.fillOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
			g.setStroke(new BasicStroke(3));
			g.setColor(Color.WHITE);
			g.drawOval((int) (x - r), (int) (y - r), 2 * r, 2 * r);
			g.setStroke(new BasicStroke(1));
		}

	}

}
