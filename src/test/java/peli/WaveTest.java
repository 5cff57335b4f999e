/*
 * Checks Wave's enemy lists: counts, types and timers by wave type, how many enemies a level
 * gives, groups made every 500 ms, and the atoms made from a grid.
 */
package peli;

import static org.junit.Assert.*;

import java.util.ArrayList;
import org.junit.Test;

public class WaveTest {

	Model kentta=new Model();

	Enemy at(ArrayList<Entity> enemies, int n) {
		return (Enemy)enemies.get(n);
	}

	@Test
	public void populateEnemiesAmountByType() {
		ArrayList<Entity> ones=new Wave(kentta,1).populateEnemiesAmount(5,1);
		assertEquals(5,ones.size());
		assertEquals(1,at(ones,4).type);
		assertEquals(2000,at(ones,4).timer);
		ArrayList<Entity> twos=new Wave(kentta,2).populateEnemiesAmount(3,1);
		assertEquals(3,twos.size());
		assertEquals(5,at(twos,2).type);
		assertEquals(3700,at(twos,2).timer);
		assertEquals(at(twos,0).x,at(twos,2).x,0);
		ArrayList<Entity> threes=new Wave(kentta,3).populateEnemiesAmount(2,1);
		assertEquals(2,threes.size());
		assertEquals(3,at(threes,1).type);
		assertEquals(1000,at(threes,1).timer);
	}

	@Test
	public void populateEnemiesFromMinLevelBelowMaxLevel() {
		Wave w=new Wave(new int[] {2},2,5,3,0.5f,0,kentta);
		w.populateEnemies(1);
		assertEquals(0,w.enemies.size());
		w.populateEnemies(4);
		assertEquals(4,w.enemies.size());
		// Levels 1 and 5 give none while 4 gives four; with 0 in place of 5, level 10 gives seven.
		w.populateEnemies(5);
		assertEquals(0,w.enemies.size());
		Wave uncapped=new Wave(new int[] {2},2,0,3,0.5f,0,kentta);
		uncapped.populateEnemies(10);
		assertEquals(7,uncapped.enemies.size());
	}

	@Test
	public void getEnemiesMakesAGroupOfEveryEntryEach500() {
		ArrayList<Entity> e=new Wave(new int[] {3,4},0,0,0,0,0,kentta).getEnemies(2,0);
		assertEquals(4,e.size());
		// Each of the two entries gives one enemy per group, so the second group starts at index 2
		// with timer 500.
		assertEquals(0,at(e,1).timer);
		assertEquals(500,at(e,3).timer);
		assertEquals(7,at(e,3).brain.orders.size());
	}

	@Test
	public void makeRepresentationHasAnAtomForEachNonZero() {
		Wave w=new Wave(kentta,1);
		int[][] r= {{0,2},{3,0}};
		ArrayList<Atom> a=w.makeRepresentation(r);
		assertEquals(w.howManyNonZeros(r),a.size());
		// Rows are the outer index and columns the inner one: 2 at r[0][1] gives x 1, and 3 at
		// r[1][0] gives y 1, in row order.
		assertEquals(1,a.get(0).x);
		assertEquals(2,a.get(0).value);
		assertEquals(1,a.get(1).y);
		assertEquals(3,a.get(1).value);
	}
}
