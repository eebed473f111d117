/*
 * Serializable event whose getInfo either returns the info string it was given or builds a
 * comma-separated key:value line from type, timestamp, network mode and args.
 */
package com.belvilor.android.framework.store.model;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Event implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	public static final String REGULAR = "[\\|,:]";
	
	public long id;
	public String type;
	public long time;
	public String netState;
	public List<String> args = new ArrayList<String>();
	protected String info;
	
	public Event(long id, long time, String info){
		super();
		this.id = id;
		this.time = time;
		this.info = info;
	}

	/**
	 * Stamps the current time and network mode. args wraps the varargs array in a fixed-size list,
	 * so later add or remove calls throw UnsupportedOperationException.
	 */
	public Event(String type,String ...args){
		super();
		this.type = type;
		this.time = System.currentTimeMillis();
		this.netState = NetworkUtil.getNetMode();
		this.args = Arrays.asList(args);
	}

	public String getInfo() {
		if(!StringUtil.isNull(info)){
			return info;
		}
		// Example: type "play", time 1000, netState "wifi" and args ["wid:a|b", "cid:null"] give
		// "t:play,ts:1000,n:wifi,wid:ab". Args containing ":null" are dropped, netState must be
		// non-null here, and the result is rebuilt and logged on every call.
		StringBuilder sb = new StringBuilder();
		sb.append("t:").append(type).append(",ts:").append(time)
				.append(",n:").append(netState.replaceAll(REGULAR, ""));
		if(args !=null){
			for(String arg : args){
				if(!arg.contains(":null")){
					sb.append(",").append(arg.replaceAll("[\\|,]", ""));
				}
			}
		}
		LogUtil.d("-----event:"+sb.toString());
		return sb.toString();
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
