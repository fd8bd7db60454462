/*
 * Stores the consumer key and secret given to the constructor and returns them unchanged through
 * its two getters.
 */
package Ralnetia;

/**
 * Aplikazioaren ConsumerKey eta ConsumerSecret gordetzeko bakarrik
 */
public class Consumer {

	private String consumerKey;
	private String consumerSecret;

	public Consumer(String key, String secret) {
		this.consumerKey = key;
		this.consumerSecret = secret;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getConsumerSecrect() {
		return consumerSecret;
	}
}
