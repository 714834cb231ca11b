/*
 * Holds purchase details as string fields, joins them into an ampersand-separated key=value
 * string, and posts that string over HTTP to a record server. The setters must be called before
 * SendRecord, which reads the fields through getSignContent at send time and returns the server's
 * reply body as one string. Values are written as they are, so a value containing & or = is sent
 * unchanged.
 */
package org.cocos2dx.cpp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class PayRecord {
	
	private String proto_id;
	private String game_name;
	private String game_version;
	private String channel_name;
	private String device_id;
	private String amount;
    private String product_name;
    
    public String getProtoID() {
		return proto_id;
	}

	public void setProtoID(String proto_id) {
		this.proto_id = proto_id;
	}
	
	public String getGameName() {
		return game_name;
	}

	public void setGameName(String game_name) {
		this.game_name = game_name;
	}
	
	public String getGameVersion() {
		return game_version;
	}

	public void setGameVersion(String game_version) {
		this.game_version = game_version;
	}
	
	public String getChannelName() {
		return channel_name;
	}

	public void setChannelName(String channel_name) {
		this.channel_name = channel_name;
	}
	
	public String getDeviceID() {
		return device_id;
	}

	public void setDeviceID(String device_id) {
		this.device_id = device_id;
	}
	
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public String getProductName() {
		return product_name;
	}

	public void setProductName(String product_name) {
		this.product_name = product_name;
	}

    /**
     * proto_id always comes first, even when null or empty (giving "proto_id="), so every later
     * field can safely prefix '&'. Other fields are skipped when null or empty. Example: proto_id
     * "7", amount "100", everything else unset gives "proto_id=7&amount=100".
     */
    public String getSignContent() {
    	StringBuilder builder = new StringBuilder();
    	if (proto_id != null && !"".equals(proto_id)) {
    		builder.append("proto_id").append('=').append(proto_id);
    	}
    	else {
    		builder.append("proto_id").append('=').append("");
    	}
    	
    	if (game_name != null && !"".equals(game_name)) {
    		builder.append('&').append("game_name").append('=').append(game_name);
    	}
    	if (game_version != null && !"".equals(game_version)) {
    		builder.append('&').append("game_version").append('=').append(game_version);
    	}
    	if (channel_name != null && !"".equals(channel_name)) {
    		builder.append('&').append("channel_name").append('=').append(channel_name);
    	}
    	if (device_id != null && !"".equals(device_id)) {
    		builder.append('&').append("device_id").append('=').append(device_id);
    	}
    	if (amount != null && !"".equals(amount)) {
    		builder.append('&').append("amount").append('=').append(amount);
    	}
    	if (product_name != null && !"".equals(product_name)) {
    		builder.append('&').append("product_name").append('=').append(product_name);
    	}
    	
        return builder.toString();
    }
    
    public void addSign(String signMsg){
    }
    
    public String getMD5KeyProperty(){
    	return "key";
    }
    
    // Posts the record as a form body and returns the server's reply
    public String SendRecord() throws IOException {
    	String SignContent = getSignContent();
    	
    	// The system property payrecord.url, when set, replaces the default endpoint.
    	URL url = new URL(System.getProperty("payrecord.url", "http://203.0.113.10:10080/globalpayrecord/record/record.php"));
    	URLConnection c = url.openConnection();
    	// Connecting and reading each wait up to ten seconds before throwing.
    	c.setConnectTimeout(10000);
    	c.setReadTimeout(10000);
    	// This must precede getOutputStream; it makes the connection send a request body, which
    	// for HTTP means a POST.
    	c.setDoOutput(true);
    	
    	OutputStreamWriter out = new OutputStreamWriter(c.getOutputStream(), "UTF-8");  
    	out.write(SignContent);
    	out.flush();  
        // Closing the writer ends the request body before getInputStream reads the reply.
        out.close();
        
        String sTotalString = "";
        String sCurrentLine = "";
        InputStream l_urlStream = c.getInputStream();
        
        // The reply is decoded with the platform default charset, not the UTF-8 used for the
        // request.
        BufferedReader l_reader = new BufferedReader(new InputStreamReader(l_urlStream));
        // readLine drops line endings, so a multi-line reply is joined with no separators.
        while ((sCurrentLine = l_reader.readLine()) != null) 
        {
             sTotalString += sCurrentLine;
        }
        System.out.println(sTotalString);
        return sTotalString;
    }

}
