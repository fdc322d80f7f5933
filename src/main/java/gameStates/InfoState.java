/*
 * Draws a how-to-play screen with a title, a side-by-side play/menu choice, and fixed panels
 * listing both players' controls and what each coloured item does. Left and right move the choice
 * with a click sound, and Enter plays a select sound and then switches state. Sounds are loaded
 * once into the inherited sfx map in the constructor, and keyPressed looks them up by the same
 * keys. Left mouse presses record and print the click position.
 */
package gameStates;

import audio.AudioPlayer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import main.GamePanel;

/**
 * Besides extending GameState it implements MouseListener, so it carries both sets of mouse
 * callbacks; mousePressed and mouseReleased are public to satisfy the interface.
 */
public class InfoState extends GameState implements MouseListener {
		
	private String[] options = {"play", "menu"};
	private int currentChoice = 0;

	/**
	 * Holds the most recent left-click position, written by mousePressed.
	 */
	private Point p1 ;



	public InfoState(GameStateManager gsm) {
		
		p1 = new Point();
		this.gsm = gsm;
		// The keys "select" and "poof" must match the lookups in keyPressed; with a different key,
		// get would return null there.
		sfx.put("select", new AudioPlayer("/SFX/select.mp3", false));
		sfx.put("poof", new AudioPlayer("/SFX/menuClick.wav", false));
	
	}
	
	@Override
	public void init(){
		
	}
	
	@Override
	public void update() {
		
	}
	
	@Override
	public void render(Graphics2D g) 
	{
		
		// clear screen
				g.clearRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
				g.setColor(Color.LIGHT_GRAY);
				g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
				
				// draw title
				g.setColor(Color.GRAY);
				g.setFont(new Font("arial", Font.BOLD, 121));
				String s2 = "How To Play";
				int length2 = (int)
				g.getFontMetrics().getStringBounds(s2, g).getWidth();
				g.drawString(s2, GamePanel.WIDTH / 2 - length2 / 2, GamePanel.HEIGHT / 4);

		
				// draw menu options
				for(int i = 0; i < options.length; i++) {
					g.setFont(new Font("Arial", Font.PLAIN, 19));
					String s = options[i];
					if(currentChoice == i) {
						g.setColor(Color.RED);
					}
					else 
						if(i != currentChoice) {
						
							g.setColor(Color.GRAY);
					}
					int length = (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
					// Each option is centred on its own width and then shifted right by 50 pixels
					// per index, so with a 1000-pixel width a 40-pixel "play" starts at 480 and a
					// 40-pixel "menu" at 530.
					g.drawString(s, GamePanel.WIDTH / 2 - length / 2 + i * 50, GamePanel.HEIGHT / 3);
				
			}
				
				
				/********* objective panel*******************************************************************/
				// objective panel
				g.setColor(Color.RED.darker());
				// Panel text uses fixed pixel positions rather than GamePanel.WIDTH or HEIGHT, and
				// is drawn in the 19-point plain font still set from the options loop.
				g.drawString("objective:", 602, 339);
				g.setColor(Color.DARK_GRAY.darker());
				g.drawString("Kill as many enemies as possible.", 602, 370);
				
				/********* Player 1 panel*******************************************************************/
				// player 1 panel
				g.setColor(Color.GRAY.brighter());
				// Three 220 by 300 panels share one row at x 581, 858 and 1136; the items panel is
				// drawn last but sits between the two player panels.
				g.fillRect(581, 401, 220, 300);
				
				// player 1 controls
				g.setColor(Color.GREEN);
				g.drawString("Player 1 controls:", 612,427);
				g.setColor(Color.GRAY);
				g.drawString("up --> up", 615,460);
				g.drawString("down --> down", 615,490);
				g.drawString("right --> right", 615,520);
				g.drawString("left --> left", 615,550);
				g.drawString("space --> shoot", 615,580);
				g.drawString("ctrl --> aim", 615,610);
				
				// player 1 image
				g.setColor(Color.GREEN);
				g.fillOval(646, 619, 40, 40);
				// A 3-pixel stroke outlines the sample player circle, then the stroke returns to 1
				// so later outlines on this Graphics2D stay thin.
				g.setStroke(new BasicStroke(3));
				g.setColor(Color.LIGHT_GRAY.darker());
				g.drawOval(646, 619, 40, 40);
				g.setStroke(new BasicStroke(1));
				g.drawString("player 1",636,680);
				
				/********* Player 2 panel*******************************************************************/
				// player 2 panel
				g.setColor(Color.GRAY.brighter());
				g.fillRect(1136, 401, 220, 300);
				
				// player 2 controls
				g.setColor(Color.BLUE);
				g.drawString("Player 2  controls:", 1167,427);
				g.setColor(Color.GRAY);
				g.drawString("8 --> up", 1170,460);
				g.drawString("5 --> down", 1170,490);
				g.drawString("6 --> right", 1170,520);
				g.drawString("4 --> left", 1170,550);
				g.drawString("enter --> shoot", 1170,580);
				g.drawString("quote --> aim", 1170,610);
				// player 2 image
				g.setColor(Color.BLUE);
				g.fillOval(1201, 619, 40, 40);
				g.setStroke(new BasicStroke(3));
				g.setColor(Color.LIGHT_GRAY.darker());
				g.drawOval(1201, 619, 40, 40);
				g.setStroke(new BasicStroke(1));
				g.drawString("player 2",1191,680);
				
				/********* Items panel*******************************************************************/
				// items panel
				
				g.setColor(Color.GRAY.brighter());
				g.fillRect(858, 401, 220, 300);
			
				// items title
				g.setColor(Color.RED);
				g.drawString("items: ", 934,427);
				// power up yellow square
				g.setColor(Color.YELLOW);
				// Each item square is filled, labelled in the same colour with its text baseline
				// 15 pixels below the square's top, then outlined in a darker shade.
				g.fillRect(884, 483, 20, 20);
				g.drawString("--> +1 power", 934,498);
				g.setColor(Color.YELLOW.darker());
				g.drawRect(884, 483, 20, 20);
				// power up red square
				g.setColor(Color.RED);
				g.fillRect(884, 523, 20, 20);
				g.drawString("--> +2 power", 934,538);
				g.setColor(Color.RED.darker());
				g.drawRect(884, 523, 20, 20);
				// power up green square
				g.setColor(Color.GREEN);
				g.fillRect(884, 563, 20, 20);
				g.drawString("--> extra life", 934,578);
				g.setColor(Color.GREEN.darker());
				g.drawRect(884, 563, 20, 20);
				// power up white square
				g.setColor(Color.WHITE);
				g.fillRect(884, 603, 20, 20);
				g.drawString("--> slow motion", 934,618);
				g.setColor(Color.WHITE.darker());
				g.drawRect(884, 603, 20, 20);
				// ammo power up
				g.setColor(new Color(120, 80, 70, 255));
				g.fillRect(884, 643, 20, 20);
				g.drawString("--> +10 ammo", 934,658);
				g.setColor(new Color(120, 80, 70, 255).brighter());
				g.drawRect(884, 643, 20, 20);
				
				/*************************************************************************************/
				
	}

	//connector for controls
	private void select() {
				   
		// play
				if(currentChoice == 0) 
				{
					// Choice 0 goes to state 1, the same state the game-over replay uses, and
					// choice 1 goes to state 0.
					gsm.setState(1);
				}
				// go to menu
				if(currentChoice == 1) 
				{
					gsm.setState(0);
				}	
	}
	
	// key inputs
	@Override
	public void keyPressed(int e) {
		
		if(e == KeyEvent.VK_LEFT) 
			
		{
			// The click sound plays on every left press, even when the choice is already 0 and is
			// clamped back.
			sfx.get("poof").play();
			currentChoice--;
			
			if(currentChoice == -1) 
			{
				currentChoice = 0;
				
			}
		}
		
		if(e == KeyEvent.VK_RIGHT) 
		
		{
			sfx.get("poof").play();
			currentChoice++;
			
			// Index 2 is past the last of the two options, so it is held at 1.
			if(currentChoice == 2) 
			{
				currentChoice = 1;
				
			}
		}
		
		if(e == KeyEvent.VK_ENTER) 
			
		{
			sfx.get("select").play();
			select();
			
		}
			
	}
	
	public void keyReleased(int e) {
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {

		// print the position of a left click
		if(e.getButton()==MouseEvent.BUTTON1){
		     p1.setLocation(e.getX(), e.getY());
		    
		     // Printed coordinates are in this panel's pixel space, the same units as the fixed
		     // positions used in render.
		     System.out.println("X: " + e.getX() + "  |  " + " Y:  " + e.getY());
	    	}
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	@Override
	protected void mouseMoved(MouseEvent e) {
		
	}

	@Override
	protected void mouseDragged(MouseEvent e) {
		
	}
	

}
