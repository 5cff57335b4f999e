package peli;

/**
 * A place on the map that starts a "Special" battle of its type when the player reaches it.
 */
public class StellarLocation {

	protected float xx,yy;
	protected String nimi;
	protected int type;
	private boolean visited;

	StellarLocation(int x, int y, String nimi, int type) {
		xx=x;
		yy=y;
		this.nimi=nimi;
		this.type=type;
	}

	public void setVisited(boolean visited) {
		this.visited=visited;
	}

	public boolean isVisited() {
		return visited;
	}
}
