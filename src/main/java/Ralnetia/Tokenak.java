/*
 * Holds an access token together with its secret as a mutable pair: both are set at construction
 * and either can be replaced later through its setter.
 */
package Ralnetia;

/**
 * Token gordetzeko bakarrik
 */
public class Tokenak {
	
	//Aldagai globalak
	private String accessToken;
	private String accessTokenSecret;
	
	
	public Tokenak(String token,String tokenSecret) {
		this.accessToken=token;
		this.accessTokenSecret=tokenSecret;	
	}
	
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String token) {
		this.accessToken=token;
	}
	public String getAccessTokenSecret() {
		return this.accessTokenSecret;
	}
	public void setAccessTokenSecret(String tokenSecret) {
		this.accessTokenSecret=tokenSecret;
	}

}
