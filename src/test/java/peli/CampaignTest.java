/*
 * Runs Universe.Live directly on a map emptied of its planets, with both sides' aggressiveness 0
 * so fleets stay where they are built unless a test raises it. planet adds a planet on row 300
 * that produces at 100 percent.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class CampaignTest {

	Model kentta=new Model();
	Universe u=kentta.universe;

	@Before
	public void emptyMap() {
		u.planets.clear();
		u.player1.aggressiveness=0;
		u.enemy.aggressiveness=0;
		u.playerX=-100;
	}

	Planet planet(int x, CampaignPlayer owner) {
		Planet p=new Planet(x,300,"P"+x,u,owner);
		p.actualProduction=100;
		u.planets.add(p);
		return p;
	}

	void live(int ticks) {
		for (int t=0;t<ticks;t++) u.Live();
	}

	@Test
	public void productionBuildsFleetsAndSoonerAfterTheMedal() {
		planet(100,u.player1);
		planet(300,u.enemy);
		// The first fleet comes on tick 500, so with efficiency 10000 each tick adds 20; after the
		// medal, 9000 takes 450 ticks.
		live(499);
		assertTrue(u.fleets.isEmpty());
		live(1);
		assertEquals(1,u.fleets.size());
		assertEquals(10,u.fleets.get(0).strength);
		assertSame(u.player1,u.fleets.get(0).owner);
		kentta.player.getMedals().add("More efficient production");
		u.clickedCoordinates(100,100,false);
		u.afterMath(true,0);
		assertEquals(9000,u.player1.getProductionEfficency());
		live(449);
		assertEquals(1,u.fleets.size());
		live(1);
		assertEquals(2,u.fleets.size());
	}

	@Test
	public void fleetTakesTheLastUndefendedEnemyPlanetAndWins() {
		Planet home=planet(100,u.player1);
		Planet target=planet(120,u.enemy);
		u.player1.aggressiveness=1;
		u.makeNewFleet(home);
		Fleet f=u.fleets.get(0);
		// The fleet moves 0.5 a tick across the 20 units, so after 20 ticks it is still on the
		// way.
		live(20);
		assertSame(u.enemy,target.owner);
		live(30);
		assertSame(u.player1,target.owner);
		assertTrue(f.inOrbit);
		assertSame(target,f.current);
		assertEquals("Campaign Won!",u.getMode());
	}

	@Test
	public void planetChangesHandsOnlyWhenItsDefenderIsBeaten() {
		Planet base=planet(100,u.enemy);
		Planet held=planet(110,u.player1);
		u.makeNewFleet(held);
		Fleet defender=u.fleets.get(0);
		u.enemy.aggressiveness=1;
		u.makeNewFleet(base);
		Fleet weak=u.fleets.get(1);
		// Strength 1 loses to the held planet's fleet and leaves the fleet list, so the next new
		// fleet is at index 1.
		weak.strength=1;
		live(40);
		assertSame(u.player1,held.owner);
		assertEquals(0,weak.strength);
		assertFalse(u.fleets.contains(weak));
		assertTrue(defender.strength>0);
		u.makeNewFleet(base);
		u.fleets.get(1).strength=100;
		live(40);
		assertSame(u.enemy,held.owner);
		assertEquals(0,defender.strength);
		assertEquals("Campaign Lost!",u.getMode());
	}

	@Test
	public void planetsSpreadOverTheMapHeight() {
		kentta.xSize=100;
		kentta.ySize=900;
		Universe w=new Universe(kentta);
		// With two planets on a 900-high map, they must not all lie above row 300.
		w.createUniverse(0,1,1);
		assertTrue(Math.max(w.planets.get(0).yy,w.planets.get(1).yy)>300);
	}
}
