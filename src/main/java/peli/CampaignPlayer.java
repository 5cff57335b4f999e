package peli;

/**
 * A side of the campaign. Planets of this owner gather production each tick; a planet makes a
 * fleet once it has gathered productionEfficency.
 */
public class CampaignPlayer {

	protected String nimi;
	protected int production;
	protected int fleetSize;
	protected float aggressiveness;
	protected int productionEfficency;

	CampaignPlayer(String nimi, int production, int fleetSize, float aggressiveness) {
		this.nimi=nimi;
		this.production=production;
		this.fleetSize=fleetSize;
		this.aggressiveness=aggressiveness;
		productionEfficency=10000;
	}

	public int getProductionEfficency() {
		return productionEfficency;
	}

	public void setProductionEfficency(int productionEfficency) {
		this.productionEfficency=productionEfficency;
	}
}
