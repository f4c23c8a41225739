/*
 * Holds one episode for the list and for Gson. It stores the episode number as a string, an int
 * status, the play URL and the billing product id. PlayerActivity uses status 3 for episodes 1 to
 * 5, 2 for the others, and PlayerHandler sets 1.
 */
package com.lorvotec.tyft.model;

/**
 * 视频对象
 * 
 */
public class VideoInfo {

	/** 集数  **/
	private String episode;
	/** 购买状态  **/
	private int status;
	/** 视频地址 **/
	private String playUrl;
	/** 计费代码  **/
	private String productId;
	
	public String getEpisode() {
		return episode;
	}
	public void setEpisode(String episode) {
		this.episode = episode;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
}
