/*
 * Collects request parameters as an ordered list of name-value pairs for an HTTP call. Each new
 * builder starts with a fixed set of client fields, including a timestamp and a hash derived from
 * it. Callers then append their own pairs through the addParam overloads and read the list with
 * getParams.
 */
package unnamed;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: ApiParamBuilder
 * @Description: Api参数建造者
 */
public class ApiParamBuilder {

	/**需要默认的参数*/
	private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

	/**最小的页大小*/
	public static final int SIZE_SMALL = 5;
	
	/**中等的页大小*/
	public static final int SIZE_MEDIUM = 10;
	
	/**大页大小*/
	public static final int SIZE_LARGE = 20;
	
	public static final String KEY_SID = "sid";
	
	public static final String KEY_SIZE = "size"; 
	
	public static final String KEY_PAGE = "page"; 
	
	public static final String KEY_START = "start"; 

	public ApiParamBuilder() {
		// ts is read once here and reused in the hash input below, so both describe the same
		// instant; a builder kept around carries the instant of its creation.
		String ts = String.valueOf(System.currentTimeMillis());
		params.add(new BasicNameValuePair("ts", ts));
		params.add(new BasicNameValuePair("hash", Config.generalPbKey(Application.getInstance().getPackageName() + Config.CLIENT_TAG + ts)));
		params.add(new BasicNameValuePair("platform", Config.PLATFORM));
		params.add(new BasicNameValuePair("appName", Config.CLIENT_TAG));
		params.add(new BasicNameValuePair("profile", PrefsUtil.getProfile()));
		params.add(new BasicNameValuePair(KEY_SID, DeviceUtil.getMacAddress()));
		params.add(new BasicNameValuePair("partner", Config.PARTNER_ID));
		params.add(new BasicNameValuePair("appVersion", Application.getInstance().getVersionName()));
	}

	/**
	 * 添加参数
	 */
	public void addParam(String key, String value){
		// Values that StringUtil.isNull rejects are dropped silently, while the numeric overloads
		// below always add their pair.
		if (StringUtil.isNull(value)) {
		}else {
			params.add(new BasicNameValuePair(key, value));
		}
	}

	/**
	 * 添加参数
	 */
	public void addParam(String key, long value){
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

	/**
	 * 添加参数
	 */
	public void addParam(String key, int value){
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

	/**
	 * 添加参数
	 */
	public void addParam(String key, double value){
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

    /**
     * Returns the builder's own list, not a copy, so changes made through it show up in later
     * calls.
     */
    public List<NameValuePair> getParams() {  
        return params;  
    }  
  
    /**
     * Also removes the default pairs, including ts and hash.
     */
    public void clearParams(){  
        params.clear();  
    }
}
