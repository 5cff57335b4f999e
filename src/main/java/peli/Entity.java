package peli;

/**
 * What moves on the battle field: the player's ship, the enemies and the shots. Each tick it
 * moves by its vector xv, yv.
 */
public class Entity {

	protected float x,y;
	protected float xv,yv;

	Entity(float x, float y, float xv, float yv) {
		this.x=x;
		this.y=y;
		this.xv=xv;
		this.yv=yv;
	}

	void live() {
		x+=xv;
		y+=yv;
	}

	/**
	 * Hit boxes reach 6 units each way, with strict bounds.
	 */
	boolean touches(Entity e) {
		return Math.abs(x-e.x)<6 && Math.abs(y-e.y)<6;
	}
}
