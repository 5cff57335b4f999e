package peli;

/**
 * A fleet starts in orbit at the planet that built it. With its owner's aggressiveness as the
 * chance, it sets out at once for the nearest planet that its owner does not hold.
 */
public class Fleet {

	protected float xx,yy;
	protected int strength;
	protected int number;
	protected CampaignPlayer owner;
	protected Universe universe;
	protected Planet current;
	protected Planet target;
	protected boolean inOrbit;

	Fleet(Planet current, CampaignPlayer owner, Universe u) {
		this.current=current;
		this.owner=owner;
		universe=u;
		xx=current.xx;
		yy=current.yy;
		inOrbit=true;
		if (u.r.nextFloat()<owner.aggressiveness) {
			float nearest=Float.MAX_VALUE;
			for (Planet p : u.getPlanets()) {
				float d=(p.xx-xx)*(p.xx-xx)+(p.yy-yy)*(p.yy-yy);
				if (p.owner!=owner && d<nearest) {
					nearest=d;
					target=p;
				}
			}
		}
	}

	public int getStrength() {
		return strength;
	}

	/**
	 * Moves 0.5 units a tick toward its target, half the player's speed. There it fights a fleet
	 * of another owner in orbit, and takes the planet once none is left.
	 */
	public void liveIt() {
		if (target==null) return;
		inOrbit=false;
		current=null;
		if (!universe.areTheyClose(xx,yy,target.xx,target.yy)) {
			double length=Math.sqrt((target.xx-xx)*(target.xx-xx)+(target.yy-yy)*(target.yy-yy));
			xx+=(target.xx-xx)/length*0.5;
			yy+=(target.yy-yy)/length*0.5;
			return;
		}
		Fleet defender=target.getFleetInOrbit();
		if (defender!=null && defender.owner!=owner) universe.battleItOut(this,defender);
		defender=target.getFleetInOrbit();
		if (strength>0 && (defender==null || defender.owner==owner)) {
			target.setOwner(owner);
			current=target;
			inOrbit=true;
			target=null;
		}
	}
}
