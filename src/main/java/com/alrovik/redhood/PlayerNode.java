/*
 * Holder for one ranking entry: a player name, a float score and a scenario string, set by the
 * constructor and changed through setters without checks.
 */
package com.alrovik.redhood;

public class PlayerNode {
	
	public PlayerNode(String name,float score,String scenario){
		this.sName=name;
		this.fScore=score;
		this.sSenario=scenario;
	}
	
	public String getsName() {
		return sName;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public float getfScore() {
		return fScore;
	}
	public void setfScore(float fScore) {
		this.fScore = fScore;
	}
	public String getsSenario() {
		return sSenario;
	}
	public void setsSenario(String sSenario) {
		this.sSenario = sSenario;
	}

	private String sName;
	private float fScore;
	private String sSenario;
}
