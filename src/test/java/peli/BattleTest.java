/*
 * Plays battles through Model.live: attack and special start an "Attack" or "Special" battle and
 * clear its wave, so each test places its own enemies. play ticks until the mode leaves battle, at
 * most 1000 ticks; the tests then check the fleet, medals and mode.
 */
package peli;

import static org.junit.Assert.*;

import java.awt.Point;
import org.junit.Test;

public class BattleTest {

	Model kentta=new Model();
	Universe u=kentta.universe;

	/** An enemy fleet of that strength on the player's ship starts an "Attack" battle. */
	Fleet attack(int strength) {
		// Aggressiveness 0 keeps the new fleet in orbit, as a random float is never below 0.
		u.enemy.aggressiveness=0;
		u.makeNewFleet(u.getPlanetsByOwner("Enemy").get(0));
		Fleet f=u.fleets.get(0);
		f.strength=strength;
		u.playerX=f.xx;
		u.playerY=f.yy;
		kentta.live();
		assertEquals("Attack",u.getMode());
		assertEquals(strength,kentta.enemies.size());
		kentta.enemies.clear();
		return f;
	}

	/** Reaching the first location, of type 1, starts a "Special" battle of one type 1 enemy. */
	void special() {
		StellarLocation l=u.getLocations().get(0);
		u.playerX=l.xx;
		u.playerY=l.yy;
		u.clickedCoordinates((int)l.xx,(int)l.yy,true);
		kentta.live();
		assertEquals("Special",u.getMode());
		assertEquals(1,((Enemy)kentta.enemies.get(0)).type);
		kentta.enemies.clear();
	}

	Enemy enemy(int x, int y, int timer, Brain b) {
		Enemy e=kentta.getCopyOfEnemy(1,x,y,timer,b);
		kentta.enemies.add(e);
		return e;
	}

	void tick(int ticks) {
		for (int t=0;t<ticks;t++) kentta.live();
	}

	/** Plays on until the battle ends. */
	void play() {
		for (int t=0;t<1000 && (u.getMode()=="Attack" || u.getMode()=="Special");t++) kentta.live();
	}

	@Test
	public void fleetShotDownToNothingIsGoneOnTheNextTick() {
		Fleet f=attack(2);
		enemy(200,300,0,new Brain());
		// The shot from the player's (200,380) closes the 80-unit gap 5 units a tick, long before
		// the enemy's first shot at 3000 ms.
		kentta.fire();
		play();
		assertEquals("Campaign",u.getMode());
		assertEquals(0,f.strength);
		assertTrue(u.fleets.contains(f));
		tick(1);
		assertFalse(u.fleets.contains(f));
	}

	@Test
	public void enemyCarriesOutItsBrainAndWhatEscapesIsTheFleetsStrength() {
		Fleet f=attack(3);
		Brain b=new Brain();
		b.addOrder(new Idea("First move",new Point(0,10)));
		b.addOrder(new Idea("Wait",100));
		b.addOrder(new Idea("Change speed",2f));
		b.addOrder(new Idea("First move",new Point(0,4)));
		b.addOrder(new Idea("Escape",null));
		Enemy e=enemy(50,50,0,b);
		// Five ticks at speed 1 reach 55 and ten reach 60; Wait holds until 100 ms pass, then
		// speed 2 gives 62 on tick 16, 64 next, and Escape after, so one unit returns to the
		// fleet.
		tick(5);
		assertEquals(55,e.y,0.001);
		tick(10);
		assertEquals(60,e.y,0.001);
		tick(1);
		assertEquals(62,e.y,0.001);
		play();
		assertEquals("Campaign",u.getMode());
		assertEquals(1,f.strength);
	}

	@Test
	public void playerKilledIsGameOverInAttackAndSpecialBattles() {
		Fleet f=attack(1);
		enemy(200,380,100,new Brain());
		// This enemy enters at 100 ms, on the fifth tick, right on the player's start.
		tick(4);
		assertTrue(kentta.player.alive);
		tick(1);
		assertEquals("Game Over",u.getMode());
		assertEquals(1,f.strength);
		kentta=new Model();
		u=kentta.universe;
		special();
		Brain b=new Brain();
		b.addOrder(new Idea("Change speed",0f));
		b.addOrder(new Idea("Shoot",null));
		// Speed 0 keeps it still; its one shot falls 3 a tick onto the player 80 units below.
		enemy(200,300,0,b);
		play();
		assertFalse(kentta.player.alive);
		assertEquals("Game Over",u.getMode());
	}

	@Test
	public void locationClearedWithNoneEscapedGivesTheMedalAndCheaperProduction() {
		special();
		// This enemy falls past the bottom, so the location stays the target and no medal is
		// given.
		enemy(50,390,0,new Brain());
		play();
		assertEquals("Campaign",u.getMode());
		assertNotNull(u.getTargetLocation());
		special();
		enemy(200,300,0,new Brain());
		kentta.fire();
		play();
		assertEquals("Campaign",u.getMode());
		assertEquals("[More efficient production]",kentta.player.getMedals().toString());
		assertEquals(9000,u.player1.getProductionEfficency());
		assertNull(u.getTargetLocation());
	}
}
