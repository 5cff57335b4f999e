package peli;

import java.util.ArrayList;
import java.util.Random;

/**
 * The game: the Universe of the campaign map and the battle field. live() is one tick of 20 ms.
 */
public class Model {

	protected int xSize,ySize;
	protected String mode;
	protected Universe universe;
	protected Player player;
	protected ArrayList<Entity> enemies;
	protected ArrayList<Entity> shots;
	protected ArrayList<Entity> enemyShots;
	/** Battle time in ms. */
	protected int time;
	protected int escaped;
	Random r;

	public Model() {
		xSize=400;
		ySize=400;
		r=new Random();
		enemies=new ArrayList<Entity>();
		shots=new ArrayList<Entity>();
		enemyShots=new ArrayList<Entity>();
		universe=new Universe(this);
		player=new Player();
		universe.setPlayer(player);
		universe.createUniverse(6,3,2);
	}

	public int getXsize() {
		return xSize;
	}

	public int getYsize() {
		return ySize;
	}

	public int getZoomLevel() {
		return 1;
	}

	public int getLevel() {
		return 1;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * In "Special" mode the wave is of the type of the location the player reached; otherwise
	 * a random type from 1 to 4.
	 */
	public void newGame(String mode, int amount) {
		this.mode=mode;
		time=0;
		escaped=0;
		shots.clear();
		enemyShots.clear();
		player.x=xSize/2;
		player.y=ySize-20;
		int type=1+r.nextInt(4);
		if (mode=="Special") type=player.getLocation();
		enemies=new Wave(this,type).populateEnemiesAmount(amount,1);
	}

	public Enemy getCopyOfEnemy(int type, int x, int y, int timer, Brain b) {
		return new Enemy(this,type,x,y,timer,b);
	}

	public void fire() {
		shots.add(new Entity(player.x,player.y,0,-4));
	}

	/**
	 * The battle ends when no enemy is left or the player is dead; what escaped and what is left
	 * goes back to the Universe. A "Special" battle won with none escaped gives a medal.
	 */
	public void live() {
		if (universe.pause) return;
		String tila=universe.getMode();
		if (tila=="Campaign") universe.Live();
		if (tila!="Attack" && tila!="Special") return;
		time+=20;
		for (int j=0;j<enemies.size();j++) {
			Enemy e=(Enemy)enemies.get(j);
			e.live();
			if (e.hasEscaped()) {
				enemies.remove(j--);
				escaped++;
			}
		}
		player.live();
		player.x=Math.max(0,Math.min(xSize,player.x));
		player.y=Math.max(0,Math.min(ySize,player.y));
		for (Entity s : shots) s.live();
		for (Entity s : enemyShots) {
			s.live();
			if (s.touches(player)) player.alive=false;
		}
		for (int j=0;j<enemies.size();j++) {
			Enemy e=(Enemy)enemies.get(j);
			if (!e.isEntered()) continue;
			if (e.touches(player)) player.alive=false;
			for (int k=0;k<shots.size();k++) {
				if (shots.get(k).touches(e)) {
					shots.remove(k);
					enemies.remove(j--);
					break;
				}
			}
		}
		shots.removeIf(s -> s.y<0);
		enemyShots.removeIf(s -> s.y>ySize);
		if (enemies.isEmpty() || !player.alive) {
			if (tila=="Special" && player.alive && escaped==0) player.getMedals().add("More efficient production");
			universe.afterMath(player.alive,escaped+enemies.size());
		}
	}
}
