/*
 * Holds the campaign map: planets, special locations, fleets and the player's ship. Each call to
 * Live advances it one step. createUniverse lays planets out on a jittered grid and hands out
 * owners at random. clickedCoordinates picks a target, and playerLive moves the ship one unit per
 * step toward it. Meeting a hostile fleet or reaching an unvisited location changes mode and
 * starts a new game on the Model; afterMath then writes the outcome back. mode is the shared
 * state: Live stops advancing once it reads "Campaign Won!" or "Campaign Lost!".
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Universe {

	protected ArrayList<Planet> planets;
	protected ArrayList<StellarLocation> locations;
	protected ArrayList<Fleet> fleets;
	protected ArrayList<CampaignPlayer> campaingPlayers;
	protected int xSize,ySize;
	protected String mode;
	protected Model kentta;
	protected Fleet targetFleet;
	protected Planet targetPlanet;
	/**
	 * Ship position in the same coordinates as the planets; playerGetCloserTo moves it, and
	 * arriving at a planet snaps it to homeBase.
	 */
	protected float playerX,playerY;
	protected float playerXvector,playerYvector;
	/**
	 * The planet the ship last settled at. It is set in createUniverse, on arrival at a planet,
	 * and when an attack starts on a fleet that has a current planet.
	 */
	protected Planet homeBase;
	protected boolean pause;
	boolean fleetInTransit;
	private Player p;
	private int enemyPlanets;
	private int ownPlanets;
	private int neutralPlanets;
	private boolean playerInOrbit;
	/**
	 * Incremented before it is returned, so the first fleet number handed out is 1.
	 */
	private int fleetNumber=0;
	/**
	 * Set by clickedCoordinates; playerLive only moves toward a target while this is true, and
	 * clears it on arrival at a planet.
	 */
	private boolean engage;
	CampaignPlayer player1;
	CampaignPlayer enemy;
	CampaignPlayer none;

	Random r;

	public double getRadius() {
		return radius;
	}

	public StellarLocation getTargetLocation() {
		return targetLocation;
	}

	/**
	 * Orbit angle in radians, advanced while the ship is in orbit and wrapped back to 0 at 6.28.
	 */
	private double radius;
	private StellarLocation targetLocation;

	public void setRadius(double d) {
		radius = d;
	}

	public String getMode() {
		return mode;
	}

	public boolean isPlayerInOrbit(Planet p) {
		return areTheyClose(playerX,playerY,p.xx,p.yy);
	}

	public void setPlayer(Player pl) {
		p = pl;

	}

	public Player getPlayer() {
		return p;
	}

	/**
	 * Starts in "Campaign" mode, in orbit with no target. The three CampaignPlayer objects made
	 * here are later compared by reference as planet owners.
	 */
	Universe(Model w) {
		pause=false;
		playerYvector=0;
		playerXvector=0;
		playerInOrbit=true;
		fleetInTransit=false;
		targetFleet=null;
		targetPlanet=null;
		targetLocation=null;
		kentta=w;
		mode="Campaign";
		planets=new ArrayList<Planet>();
		fleets=new ArrayList<Fleet>();
		locations=new ArrayList<StellarLocation>();
		campaingPlayers=new ArrayList<CampaignPlayer>();
		r=new Random();
		player1=new CampaignPlayer("Player1",20,10,0.4f);
		enemy=new CampaignPlayer("Enemy",10,20,0.3f);
		none=new CampaignPlayer("None",0,0,0f);
	}

	public void createUniverse(int numberOfNeutralPlanets, int numberOfEnemyPlanets, int numberOfOwnPlanets) {
		locations.add(new StellarLocation(100,100,"Testi",1));
		locations.add(new StellarLocation(200,100,"Testi2",2));
		// The grid has (total+1)/2 columns and one more row than that, so it always has at least
		// as many cells as requested planets. Example: 3+2+1=6 gives x=3, y=4, so 12 cells, and 6
		// are removed below.
		int x=((numberOfNeutralPlanets+numberOfEnemyPlanets+numberOfOwnPlanets)+1)/2;
		int y=x+1;
		int xkoko=kentta.getXsize()*kentta.getZoomLevel();
		int ykoko=kentta.getYsize()*kentta.getZoomLevel();
		for (int j = 0;j< x;j++) {
			for (int k=0;k<y;k++) {
				// Columns are spaced by xkoko/(x+1), computed in integer division, plus a jitter
				// of 30..49. Rows subtract 0..19 and then add 30.
				Planet newPlanet=new Planet(xkoko/(x+1)*j+r.nextInt(20)+30,ykoko/(y+1)*k-r.nextInt(20)+30,"Planet #"+j+""+k,this,none);
				newPlanet.setOwner(none);
				planets.add(newPlanet);
			}
		}
		// Random cells are discarded until exactly the requested total remains. Every remaining
		// planet starts owned by none.
		while (planets.size()>numberOfNeutralPlanets+numberOfEnemyPlanets+numberOfOwnPlanets) {
			planets.remove(r.nextInt(planets.size()));
		}
		int planet=0;
		// Random indices are redrawn until an unowned planet is hit, so each enemy planet is
		// distinct. Each one gets a production of 100.
		while (numberOfEnemyPlanets>0) {
			planet=r.nextInt(planets.size());
			if (planets.get(planet).owner==none) {
				planets.get(planet).setOwner(enemy);
				planets.get(planet).actualProduction=100;
				numberOfEnemyPlanets--;
			}
		}
		while (numberOfOwnPlanets>0) {
			planet=r.nextInt(planets.size());
			if (planets.get(planet).owner==none) {
				planets.get(planet).setOwner(player1);
				planets.get(planet).actualProduction=100;
				numberOfOwnPlanets--;
			}
		}
		// planet still holds the last index given to player1, so the ship starts over one of its
		// own planets and treats it as homeBase and target.
		playerX=planets.get(planet).xx;
		playerY=planets.get(planet).yy;
		homeBase=targetPlanet=planets.get(planet);
	}

	public int getNextFleetNumber() {
		return ++fleetNumber;
	}

	/**
	 * Recomputes all three tallies on every call and returns the one named by which; any other
	 * string returns the neutral count.
	 */
	public int getPlanets(String which) {
		enemyPlanets=0;
		ownPlanets=0;
		neutralPlanets=0;
		for (Planet p : planets) {
			if (p.owner.nimi=="Player1") ownPlanets++;
			if (p.owner.nimi=="Enemy") enemyPlanets++;
			if (p.owner.nimi=="None") neutralPlanets++;
		}
		if (which=="Player1") return ownPlanets;
		if (which=="Enemy") return enemyPlanets;
		return neutralPlanets;
	}

	public int getStrengthForAllFleets(CampaignPlayer c) {
		int palautus=0;
		for (Fleet f : getFleets()) {
			if (f.owner == c) {
				palautus+=f.getStrength();
			}
		}
		return palautus;
	}

	public void Live() {
		if (pause) return;
		if (mode=="Campaign Won!" || mode=="Campaign Lost!") return;
		fleetInTransit=false;
		for (Fleet f : fleets) {
			if (!f.inOrbit) fleetInTransit=true;
		}
		// Steps back one index after removing a fleet so the next fleet is not skipped. Fleets
		// with strength 0 are dropped before they act this step.
		for (int j=0;j<fleets.size();j++) {
			Fleet f=fleets.get(j);
			if (f.strength==0 && f!=null) {
				fleets.remove(j);
				j--;
			}
			else f.liveIt();
		}
		for (Planet p : planets) {
			p.Live();
		}
		playerLive();
		// The lost check runs before the won check, so if both counts reach zero the mode ends as
		// "Campaign Won!".
		if (getPlanets("Player1")==0) {
			mode="Campaign Lost!";
		}
		if (getPlanets("Enemy")==0) {
			mode="Campaign Won!";
		}

	}

	/**
	 * True only when both axes differ by strictly less than 1. For example, (5,5) and (6,5.5) are
	 * not close, because 5+1>6 fails.
	 */
	public boolean areTheyClose(float x1, float y1, float x2, float y2) {
		if (x1+1>x2 && x1-1<x2 && y1+1>y2 &&
				y1-1<y2) return true;
		return false;
	}

	public void togglePause() {
		if (pause) pause=false;
		else pause=true;

	}

	public void initiateSpecialMode() {
		if (!p.alive) return;
		kentta.newGame("Special",1);
		mode="Special";
	}
	/**
	 * homeBase moves to the fleet's current planet so that the ship is treated as orbiting there
	 * after the battle. The fleet's strength is passed to the new game.
	 */
	public void initiateAttackMode(Fleet targ) {
		if (!p.alive) return;
		targetFleet=targ;
		mode="Attack";
		if (targ.current!=null) {
			homeBase=targ.current;
			playerInOrbit=true;
		}
		kentta.newGame("Campaign",targ.strength);

	}

	private void playerLive() {
		if (!p.alive) return;
		// Any non-player fleet within the ±1 box starts an attack, whatever the current target or
		// engage flag.
		for (Fleet f : fleets) {
			if (f.owner.nimi!="Player1" && areTheyClose(f.xx,f.yy,playerX,playerY)) {
				initiateAttackMode(f);
			}
		}
		if (targetFleet!=null && engage) {
			if (areTheyClose(targetFleet.xx,targetFleet.yy,playerX,playerY)) {
				initiateAttackMode(targetFleet);
			}
			else {
				playerGetCloserTo(targetFleet.xx, targetFleet.yy);
			}
		}
		if (targetLocation!=null && engage) {
			if (areTheyClose(targetLocation.xx,targetLocation.yy,playerX,playerY)) {
				arriveAtTarget(targetLocation);
			}
			else {
				playerGetCloserTo(targetLocation.xx, targetLocation.yy);
			}
		}
		if (targetPlanet!=null && engage) {
			// On arrival the ship snaps onto the planet, stops engaging and drops the target. A
			// non-player fleet orbiting there starts an attack.
			if (areTheyClose(targetPlanet.xx,targetPlanet.yy,playerX,playerY) && !playerInOrbit) {
				playerInOrbit=true;
				homeBase=targetPlanet;
				playerX=homeBase.xx;
				playerY=homeBase.yy;
				engage=false;
				if (targetPlanet.getFleetInOrbit()!=null && targetPlanet.
						getFleetInOrbit().owner.nimi !="Player1") {
					initiateAttackMode(targetPlanet.getFleetInOrbit());
				}
				targetPlanet=null;
			}
			else {
				playerGetCloserTo(targetPlanet.xx,targetPlanet.yy);
			}
		}
		if (playerInOrbit) {
			radius+=0.025;
			if (radius>=6.28) radius=0;
		}
	}

	/**
	 * targetPlanet is set to homeBase before special mode starts, and the location is marked
	 * visited.
	 */
	private void arriveAtTarget(StellarLocation location) {
		p.setLocation(location.type);
		targetPlanet=homeBase;
		initiateSpecialMode();
		location.setVisited(true);
	}

	public boolean isPlayerInOrbit() {
		return playerInOrbit;
	}

	/**
	 * Moves exactly one unit along the unit vector. Example: from (0,0) toward (3,4), length is 5,
	 * so the ship moves to (0.6,0.8). Any call marks the ship as out of orbit.
	 */
	private void playerGetCloserTo(float x, float y) {
		playerInOrbit=false;
		double length=(Math.sqrt((x-playerX)*(x-playerX)+(y-playerY)*(y-playerY)));
		double unitX=(x-playerX)/length;
		double unitY=(y-playerY)/length;
		playerX=(float)(playerX+1*unitX);
		playerY=(float)(playerY+1*unitY);
	}

	public ArrayList<Planet> getPlanets() {
		return planets;
	}

	public ArrayList<StellarLocation> getLocations() {
		return locations;
	}

	public Planet getPlayerOrbitingPlanet() {
		// Returns homeBase only while the ship is parked on it, meaning the target is homeBase and
		// it is in orbit.
		if (targetPlanet==homeBase && playerInOrbit) return homeBase;
		return null;
	}

	/**
	 * After a surviving battle the targeted fleet keeps remainingForce as its strength. A location
	 * counts as cleared only when remainingForce is 0, and each matching medal entry lowers
	 * production efficiency by 1000. A loss switches to "Game Over" and clears the targets.
	 */
	public void afterMath(boolean playerAlive, int remainingForce) {
		if (playerAlive) {
			mode="Campaign";
			if (targetFleet!=null) {
				targetFleet.strength=remainingForce;
				targetFleet=null;
			}
			if (targetLocation!=null && remainingForce==0) {
				targetLocation.setVisited(true);
				targetLocation=null;
				for (String s : p.getMedals()) {
					if (s=="More efficient production") {
						player1.setProductionEfficency(player1.getProductionEfficency()-1000);
					}
				}
			}
		}
		else {
			mode="Game Over";
			targetPlanet=null;
			homeBase=null;
			if (targetFleet!=null) targetFleet.strength=remainingForce;
			targetFleet=null;
		}

	}

	public Fleet battleItOut(Fleet eka, Fleet toka) {
		int es=eka.getStrength();
		int ts=toka.getStrength();
		// Each round removes one unit from one side, and eka loses with probability ts/(es+ts).
		// Example: es=3, ts=1 gives nextInt(4)<1, so a 1-in-4 chance that eka loses a unit. The
		// winner is returned; if both start at 0, eka is returned.
		while (es>0 && ts>0) {
			if (r.nextInt(es+ts)<ts) es--;
			else ts--;
		}
		eka.strength=es;
		toka.strength=ts;
		if (es==0 && ts>0) return toka;
		if (ts==0 && es>0) return eka;
		else return eka;
	}

	public void setCurrentTarget(Fleet target) {
		targetFleet=target;
	}

	/**
	 * Hit-tests a 20-unit box around each object. Planets are checked first, then non-player
	 * fleets, then unvisited locations, so a later match overrides an earlier one. A click without
	 * engage leaves the ship in orbit.
	 */
	public void clickedCoordinates(int x, int y, boolean engage) {
		for (Planet p : planets) {
			if (p.xx-10<x && p.xx+10>x && p.yy-10<y && p.yy+10>y) {
				targetPlanet=p;
				targetFleet=null;
				targetLocation=null;
				playerInOrbit=!engage;
				this.engage=engage;
			}
		}
		for (Fleet f : fleets) {
			if (f.xx-10<x && f.xx+10>x && f.yy-10<y && f.yy+10>y && f.owner.nimi!="Player1") {
				targetPlanet=null;
				targetLocation=null;
				setCurrentTarget(f);
				playerInOrbit=!engage;
				this.engage=engage;
			}
		}
		for (StellarLocation l : locations) {
			if (l.xx-10<x && l.xx+10>x && l.yy-10<y && l.yy+10>y && !l.isVisited()) {
				targetPlanet=null;
				targetFleet=null;
				targetLocation=l;
				playerInOrbit=!engage;
				this.engage=engage;
			}
		}

	}

	public ArrayList<Fleet> getFleets() {
		return fleets;
	}

	public ArrayList<Planet> getPlanetsByOwner(String owner) {
		ArrayList<Planet> palautus = new ArrayList<Planet>();
		for (Planet p : planets) {
			if (p.owner.nimi==owner) palautus.add(p);
		}
		return palautus;
	}

	/**
	 * Returns the first planet in list order within the ±1 box, or null.
	 */
	public Planet getPlanet(float xx, float yy) {
		for (Planet p : planets) {
			if (areTheyClose(p.xx,p.yy,xx,yy)) return p;
		}
		return null;
	}

	/**
	 * The new fleet belongs to the planet's owner. Its strength is getPreferredNumberOfFleets
	 * truncated to int, and its number comes from the shared counter.
	 */
	public void makeNewFleet(Planet current) {
		Fleet f=new Fleet(current, current.owner, this);
		f.strength=(int)current.getPreferredNumberOfFleets();
		f.number=getNextFleetNumber();
		fleets.add(f);
	}
}
