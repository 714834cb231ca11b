// The game's part: fills a PayRecord from the arguments
// proto_id game_name game_version channel_name device_id amount product_name
// and posts it; SendRecord prints the server's reply.
import org.cocos2dx.cpp.PayRecord;

/**
 * Builds a PayRecord from seven positional arguments and sends it with SendRecord, whose returned
 * reply is discarded here. Fewer than seven arguments throw ArrayIndexOutOfBoundsException before
 * anything is sent.
 */
public class SendPayRecord {
	public static void main(String[] args) throws Exception {
		PayRecord record = new PayRecord();
		record.setProtoID(args[0]);
		record.setGameName(args[1]);
		record.setGameVersion(args[2]);
		record.setChannelName(args[3]);
		record.setDeviceID(args[4]);
		record.setAmount(args[5]);
		record.setProductName(args[6]);
		record.SendRecord();
	}
}
