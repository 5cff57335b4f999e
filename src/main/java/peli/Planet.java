package peli;

/**
 * A planet gathers its owner's production, scaled by actualProduction (percent), and makes a
 * fleet each time the gathered amount reaches the owner's productionEfficency.
 */
public class Planet {

	protected float xx,yy;
	protected String nimi;
	protected Universe universe;
	protected CampaignPlayer owner;
	protected int actualProduction;
	protected int gathered;

	Planet(int x, int y, String nimi, Universe u, CampaignPlayer owner) {
		xx=x;
		yy=y;
		this.nimi=nimi;
		universe=u;
		this.owner=owner;
	}

	public void setOwner(CampaignPlayer owner) {
		this.owner=owner;
	}

	public void Live() {
		gathered+=owner.production*actualProduction/100;
		if (gathered>=owner.getProductionEfficency()) {
			universe.makeNewFleet(this);
			gathered=0;
		}
	}

	public float getPreferredNumberOfFleets() {
		return owner.fleetSize*actualProduction/100f;
	}

	public Fleet getFleetInOrbit() {
		for (Fleet f : universe.getFleets()) {
			if (f.inOrbit && f.current==this && f.strength>0) return f;
		}
		return null;
	}
}
