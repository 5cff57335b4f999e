/*
 * Builds lists of Enemy entities for one wave. Each enemy is copied from the Model by type, placed
 * above the top edge with a start timer, and given a Brain of scripted orders picked by a pattern
 * number. The first constructor stores a single pattern type; the second stores an array of types
 * plus level limits and a growth rate, which populateEnemies and getEnemies read. xborder and
 * yborder come from the Model size and bound spawn positions and path steps.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

public class Wave {
	
	protected ArrayList<Entity> enemies;
	protected ArrayList<Enemy> enemyReps;
	protected ArrayList<String> enemyNames;
	protected int level;
	protected Model world;
	protected int type;
	int xborder,yborder;
	protected Random r;
	protected int timeBetween;
	/**
	 * Enemy type numbers; populateEnemies and returnEnemy calls here use only enemys[0] as the
	 * copied type.
	 */
	protected int[] enemys;
	/**
	 * A level below minLevel, or at or above a nonzero maxLevel, yields an empty wave; a maxLevel
	 * of 0 means no upper limit.
	 */
	protected int minLevel,maxLevel,initialAmount,skipLevelsDivisable;
	protected float increaseAmount;
	
	Wave (Model w, int type) {
		r=new Random();
		world=w;
		this.type=type;
		enemies=new ArrayList<Entity>();
		xborder=world.getXsize();
		yborder=world.getYsize();
		// With this constructor all limits and amounts are still zero, so this call leaves the
		// list empty and never reads enemys.
		populateEnemies(1);
		level=1;
	}
	
	Wave (int[] enemys, int minLevel, int maxLevel, int initialAmount, float increaseAmount, int skipLevelsDivisable, Model w) {
		enemies=new ArrayList<Entity>();
		this.enemys=enemys;
		this.minLevel=minLevel;
		this.maxLevel=maxLevel;
		this.initialAmount=initialAmount;
		this.increaseAmount=increaseAmount;
		this.skipLevelsDivisable=skipLevelsDivisable;
		world=w;
		xborder=world.getXsize();
		yborder=world.getYsize();
		r=new Random();
	}

	public Brain populateBrains(int type) {
		// One hundredth of the field size, so type 3 paths scale with the field. Example: a
		// 400×300 field gives steps of 4 and 3, and the first move is (0,30).
		int xRelCoord=xborder/100;
		int yRelCoord=yborder/100;
		Brain palautus = new Brain();
		// Each matching block appends orders in sequence. Type 2 slows in steps, stops, shoots,
		// waits, then speeds back up to 0.5. Type 4 matches two blocks and so gets all seven
		// orders. Types with no block, such as 5, return an empty Brain.
		if (type==1) {
			palautus.addOrder(new Idea("Random",null));
			palautus.addOrder(new Idea("First move",new Point(0,100)));
		}
		if (type==2) {
			palautus.addOrder(new Idea("Change speed",new Float(0.4)));
			palautus.addOrder(new Idea("First move",new Point (0,50)));
			palautus.addOrder(new Idea("Change speed",new Float(0.3)));
			palautus.addOrder(new Idea("First move",new Point (0,30)));
			palautus.addOrder(new Idea("Change speed",new Float(0.2)));
			palautus.addOrder(new Idea("First move",new Point (0,15)));
			palautus.addOrder(new Idea("Change speed",new Float(0.1)));
			palautus.addOrder(new Idea("First move",new Point (0,5)));
			palautus.addOrder(new Idea("Change speed",new Float(0.0)));
			palautus.addOrder(new Idea("Shoot",null));
			palautus.addOrder(new Idea("Wait",new Integer(2000)));
			palautus.addOrder(new Idea("Change speed",new Float(0.1)));
			palautus.addOrder(new Idea("First move",new Point (0,5)));
			palautus.addOrder(new Idea("Change speed",new Float(0.2)));
			palautus.addOrder(new Idea("First move",new Point (0,15)));
			palautus.addOrder(new Idea("Change speed",new Float(0.3)));
			palautus.addOrder(new Idea("First move",new Point (0,30)));
			palautus.addOrder(new Idea("Change speed",new Float(0.4)));
			palautus.addOrder(new Idea("First move",new Point (0,50)));
			palautus.addOrder(new Idea("Change speed",new Float(0.5)));
		}
		if (type==3) {
			palautus.addOrder(new Idea("First move",new Point(0,yRelCoord*10)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*1,yRelCoord*4)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*1,yRelCoord*3)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*2,yRelCoord*2)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*3,yRelCoord)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*3,yRelCoord)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*3,-yRelCoord)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*2,-yRelCoord*2)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*1,-yRelCoord*3)));
			palautus.addOrder(new Idea("First move",new Point(xRelCoord*0,-yRelCoord*3)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*1,-yRelCoord*3)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*2,-yRelCoord*2)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*3,-yRelCoord*1)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*3,xRelCoord*0)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*3,yRelCoord*1)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*2,yRelCoord*2)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*1,yRelCoord*3)));
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*1,yRelCoord*3)));
			palautus.addOrder(new Idea("First move",new Point(0,yRelCoord*3)));
		}
		if (type==4) {
			palautus.addOrder(new Idea("Random",null));
			palautus.addOrder(new Idea("First move",new Point(5,100)));
			palautus.addOrder(new Idea("First move",new Point(5,100)));
			palautus.addOrder(new Idea("First move",new Point(-5,100)));
			palautus.addOrder(new Idea("First move",new Point(-5,100)));				
		}
		if (type==4) {
			palautus.addOrder(new Idea("First move",new Point(-10,50)));
			palautus.addOrder(new Idea("First move",new Point(10,50)));				
		}
		if (type==6) {
			palautus.addOrder(new Idea("First move",new Point(0,100)));
			palautus.addOrder(new Idea("First move",new Point(100,0)));				
		}
		if (type==7) {
			palautus.addOrder(new Idea("First move",new Point(-xRelCoord*100,0)));				
		}
		// Fades in, waits, fades out and then escapes.
		if (type==10) {
			palautus.addOrder(new Idea("Fade in",new Integer(3000)));
			palautus.addOrder(new Idea("Wait",new Integer(5000)));
			palautus.addOrder(new Idea("Fade out",new Integer(3000)));
			palautus.addOrder(new Idea("Escape",null));
		}
		return palautus;
	}

	public ArrayList<Entity> getEnemies(int t, int time) {
		ArrayList<Entity> palautus= new ArrayList<Entity>();
		// Adds t rounds, with one enemy per entry in enemys and each round delayed by another 500.
		// x lies in 20..179. Brains follow each entry, but every enemy is copied as enemys[0]. t≤0
		// returns an empty list.
		if (t>0) {
			for (int k=0;k<t;k++) {
				for (int type : enemys) {
					palautus.add(returnEnemy(r.nextInt(160)+20,-10,k*500,populateBrains(type),world,enemys[0]));
				}
			}
			return palautus;
		}
		return palautus;
	}
	
	public Enemy returnEnemy(int x, int y, int timer, Brain b, Model w, int type) {
		// Copies from world, not w; w is only read for the mode and level.
		Enemy palautus=world.getCopyOfEnemy(type,x,y,timer,b);
		if (w.getMode()=="ninjaMode") {
			palautus.shot_freq=10000-w.getLevel();
		}
		return palautus;
	}
	
	public ArrayList<Entity> populateEnemiesAmount(int amount, int timeDifference) {
		timeBetween=2000;
		if (world.getMode()=="ninjaMode") timeBetween=5000-level*20;
		// Clears and refills the shared enemies field and returns it, so a list returned by an
		// earlier call is this same object and changes too.
		enemies.clear();
		if (type!=1 && type!=2) {
			for (int j = 0; j<amount; j++) {
				// Enemies spawn one at a time, each delayed by 1000*timeDifference more, at a
				// random x from 10 to xborder-1.
				enemies.add(returnEnemy(r.nextInt(xborder-10)+10,-20,j*1000*timeDifference,populateBrains(type),world,type));
			}
		}
		// Spawns in V-shaped groups of three at one random x. The more enemies remain, the higher
		// the rows start. The ==2 and ==1 checks run in the same pass, so amount=5 adds 3 (rows
		// -150, -250) and then 2 (rows -30, -50) at the same x.
		if (type==1) {
			while (amount>0) {
				int s=10+r.nextInt(xborder-40);
				if (amount>2) {
					enemies.add(returnEnemy(s+20,-30*amount,timeBetween*timeDifference,populateBrains(type),world,type));
					enemies.add(returnEnemy(s,-30*amount,timeBetween*timeDifference,populateBrains(type),world,type));
					enemies.add(returnEnemy(s+10,-50*amount,timeBetween*timeDifference,populateBrains(type),world,type));
					amount-=3;
				}
				if (amount==2) {
					enemies.add(returnEnemy(s,-30,timeBetween*timeDifference,populateBrains(type),world,type));
					enemies.add(returnEnemy(s+10,-50,timeBetween*timeDifference,populateBrains(type),world,type));
					amount-=2;
				}
				if (amount==1) {
					enemies.add(returnEnemy(s+10,-50,timeBetween*timeDifference,populateBrains(type),world,type));
					amount-=1;
				}
			}
		}
		if (type==2) {
			// A single column in the left half, 500 apart after a 700 lead, using pattern 6 and
			// enemy type 5.
			int s=10+r.nextInt(xborder/2);
			for (int j = 0; j<amount; j++) {
				enemies.add(returnEnemy(s,-20,j*500+700+timeBetween*timeDifference,populateBrains(6),world,5));
			}
		}
		return enemies;
	}
	
	public void populateEnemies(int level) {
		this.level=level;
		timeBetween=6000-level*20;
		if (world.getMode()=="ninjaMode") timeBetween=5000-level*20;
		enemies.clear();
		// Sets the level and timing even when the range check then returns an empty wave.
		if (level<minLevel) return;
		if (level>=maxLevel && maxLevel!=0) return;
		// j starts at 1 and stays below a float bound. Example: initialAmount 3, increaseAmount
		// 0.5 and level 4 give a bound of 5.0, so 4 enemies. Delays scale with enemys[0], so
		// higher type numbers spread further apart.
		for (int j = 1; j<initialAmount+increaseAmount*level; j++) {
			enemies.add(returnEnemy(r.nextInt(xborder-20)+10,-10,j*500*enemys[0],populateBrains(enemys[0]),world,enemys[0]));
		}
	}

	/**
	 * One Atom per nonzero cell, given column index, row index and value. The parameter r shadows
	 * the Random field.
	 */
	public ArrayList<Atom> makeRepresentation(int[][] r) {
		ArrayList<Atom> palautus = new ArrayList<Atom>();
		for (int k=0; k<r.length;k++) {
			for (int j=0; j<r[k].length;j++) {
				if (r[k][j]!=0) palautus.add(new Atom(j,k,r[k][j]));
			}
		}
		return palautus;
	}
	
	/**
	 * Counts the same cells that makeRepresentation keeps, so the two results always agree in
	 * size.
	 */
	public int howManyNonZeros(int[][] r) {
		int palautus=0;
		for (int[] k : r) for (int p : k) if (p!=0) palautus++;
		return palautus;
	}
}
