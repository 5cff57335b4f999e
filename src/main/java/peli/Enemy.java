package peli;

import java.awt.Point;

/**
 * An enemy waits unseen and untouchable until the battle time reaches its timer. Then it fires
 * downward every shot_freq ms and takes its Brain's orders one by one; after the last one it
 * goes on the way it last moved, straight down if it never moved.
 */
public class Enemy extends Entity {

	protected Model kentta;
	protected int type;
	protected int timer;
	protected Brain brain;
	protected float speed;
	protected int shot_freq;
	protected int lastShot;
	/** How seen it is, from 0 (unseen) to 1; the view draws it that faint. */
	protected float seen;
	protected boolean escaped;
	private int next;
	private boolean started;
	private int since;
	private float tx,ty;
	private float dx,dy;

	Enemy(Model kentta, int type, int x, int y, int timer, Brain brain) {
		super(x,y,0,0);
		this.kentta=kentta;
		this.type=type;
		this.timer=timer;
		this.brain=brain;
		speed=1;
		shot_freq=3000;
		lastShot=timer;
		seen=1;
		dy=1;
	}

	boolean isEntered() {
		return kentta.time>=timer;
	}

	/**
	 * Past the bottom, left or right edge, or gone by its "Escape" order.
	 */
	boolean hasEscaped() {
		return escaped || y>kentta.getYsize() || x<0 || x>kentta.getXsize();
	}

	void shoot() {
		kentta.enemyShots.add(new Entity(x,y,0,3));
	}

	/**
	 * A move ends the tick; the instant orders go on to the next order in the same tick.
	 */
	void live() {
		if (!isEntered()) return;
		if (kentta.time-lastShot>=shot_freq) {
			shoot();
			lastShot=kentta.time;
		}
		while (next<brain.orders.size()) {
			Idea idea=brain.orders.get(next);
			if (!started) {
				started=true;
				since=kentta.time;
				if (idea.order=="First move") {
					Point p=(Point)idea.value;
					tx=x+p.x;
					ty=y+p.y;
				}
			}
			if (idea.order=="First move") {
				double length=Math.sqrt((tx-x)*(tx-x)+(ty-y)*(ty-y));
				if (length>0) {
					dx=(float)((tx-x)/length);
					dy=(float)((ty-y)/length);
				}
				if (length>speed) {
					x+=dx*speed;
					y+=dy*speed;
					return;
				}
				x=tx;
				y=ty;
				started=false;
				next++;
				return;
			}
			if (idea.order=="Change speed") speed=(Float)idea.value;
			if (idea.order=="Random") speed=0.5f+kentta.r.nextFloat();
			if (idea.order=="Shoot") shoot();
			if (idea.order=="Escape") {
				escaped=true;
				return;
			}
			if (idea.order=="Wait" || idea.order=="Fade in" || idea.order=="Fade out") {
				float part=Math.min(1f,(kentta.time-since)/(float)(Integer)idea.value);
				if (idea.order=="Fade in") seen=part;
				if (idea.order=="Fade out") seen=1-part;
				if (part<1) return;
			}
			started=false;
			next++;
		}
		x+=dx*speed;
		y+=dy*speed;
	}
}
