/*
 * Builds the game window and drives it: main makes the Model, this panel and a status label, and a
 * Swing timer calls Model.live then refresh every 20 ms, one model tick each. Mouse clicks reach
 * the Universe only on the map; keys pause, fire and steer; paintComponent draws the battle in
 * "Attack" or "Special" mode, else the campaign map.
 */
package peli;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The main window: the campaign map, or the battle while one is fought, with a status line under
 * it. A Swing timer plays one tick every 20 ms.
 */
public class View extends JPanel {

	protected Model kentta;
	protected JLabel status;

	View(Model kentta, JLabel status) {
		this.kentta=kentta;
		this.status=status;
		setPreferredSize(new Dimension(kentta.getXsize(),kentta.getYsize()));
		setBackground(Color.BLACK);
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (inBattle()) return;
				// A left click passes true and a right click false for the same spot; other
				// buttons do nothing.
				if (SwingUtilities.isLeftMouseButton(e)) kentta.universe.clickedCoordinates(e.getX(),e.getY(),true);
				if (SwingUtilities.isRightMouseButton(e)) kentta.universe.clickedCoordinates(e.getX(),e.getY(),false);
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Pause works in every mode while Space fires only in battle; every key also goes
				// through steer, which ignores all but the arrows.
				if (e.getKeyCode()==KeyEvent.VK_P) kentta.universe.togglePause();
				if (e.getKeyCode()==KeyEvent.VK_SPACE && inBattle()) kentta.fire();
				steer(e.getKeyCode(),2);
			}
			public void keyReleased(KeyEvent e) {
				// Release zeroes the axis of the released key, so releasing Left while Right is
				// held stops sideways motion until Right is pressed again.
				steer(e.getKeyCode(),0);
			}
		});
	}

	boolean inBattle() {
		return kentta.universe.getMode()=="Attack" || kentta.universe.getMode()=="Special";
	}

	private void steer(int key, int amount) {
		if (key==KeyEvent.VK_LEFT) kentta.player.xv=-amount;
		if (key==KeyEvent.VK_RIGHT) kentta.player.xv=amount;
		if (key==KeyEvent.VK_UP) kentta.player.yv=-amount;
		if (key==KeyEvent.VK_DOWN) kentta.player.yv=amount;
	}

	private Color colour(CampaignPlayer c) {
		if (c.nimi=="Player1") return Color.CYAN;
		if (c.nimi=="Enemy") return Color.RED;
		return Color.GRAY;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Universe u=kentta.universe;
		if (inBattle()) {
			g.setColor(Color.CYAN);
			g.fillRect((int)kentta.player.x-5,(int)kentta.player.y-5,10,10);
			for (Entity e : kentta.enemies) {
				Enemy en=(Enemy)e;
				// Enemies before their timer are not drawn; seen sets the alpha, so an enemy
				// fading in goes from invisible to full red.
				if (!en.isEntered()) continue;
				g.setColor(new Color(1f,0f,0f,en.seen));
				g.fillRect((int)en.x-5,(int)en.y-5,10,10);
			}
			g.setColor(Color.WHITE);
			for (Entity s : kentta.shots) g.fillRect((int)s.x-1,(int)s.y-2,2,4);
			g.setColor(Color.ORANGE);
			for (Entity s : kentta.enemyShots) g.fillRect((int)s.x-1,(int)s.y-2,2,4);
			// Returning here keeps the map from being drawn under the battle.
			return;
		}
		for (Planet p : u.getPlanets()) {
			g.setColor(colour(p.owner));
			g.fillOval((int)p.xx-6,(int)p.yy-6,12,12);
		}
		for (Fleet f : u.getFleets()) {
			g.setColor(colour(f.owner));
			g.drawRect((int)f.xx-3,(int)f.yy-3,6,6);
			g.drawString(""+f.getStrength(),(int)f.xx+8,(int)f.yy+4);
		}
		g.setColor(Color.YELLOW);
		for (StellarLocation l : u.getLocations()) {
			if (!l.isVisited()) g.drawOval((int)l.xx-8,(int)l.yy-8,16,16);
		}
		double x=u.playerX;
		double y=u.playerY;
		// In orbit the marker sits 10 units from the player's point, at the angle getRadius gives,
		// read as radians.
		if (u.isPlayerInOrbit()) {
			x+=10*Math.cos(u.getRadius());
			y+=10*Math.sin(u.getRadius());
		}
		g.setColor(Color.WHITE);
		g.fillRect((int)x-2,(int)y-2,4,4);
	}

	void refresh() {
		Universe u=kentta.universe;
		String tila=u.getMode();
		if (u.pause) tila+="  Paused";
		// Planet counts per owner name show only on the campaign map.
		if (!inBattle()) tila+="  Player1: "+u.getPlanets("Player1")+"  Enemy: "+u.getPlanets("Enemy")+"  None: "+u.getPlanets("None");
		status.setText(tila);
		repaint();
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			Model kentta=new Model();
			JLabel status=new JLabel(" ");
			View view=new View(kentta,status);
			JFrame frame=new JFrame("Peli");
			frame.add(view,BorderLayout.CENTER);
			frame.add(status,BorderLayout.SOUTH);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
			// The panel must hold focus for its key listener to get the arrows and Space.
			view.requestFocusInWindow();
			// The Swing timer fires on the event thread, so ticks, input and painting never run at
			// the same time.
			new Timer(20,e -> {
				kentta.live();
				view.refresh();
			}).start();
		});
	}
}
