/*
 * Runs one push alias or tag change on a background thread and passes itself as the result
 * callback. Each public method records an operation type and then calls execute, and
 * doInBackground reads that type to call JPushInterface.setAlias or setTags with the application
 * context. An AsyncTask runs at most once, so each instance serves a single call.
 */
package com.fenrolia.sc.push;

import android.os.AsyncTask;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenrolia.sc.SCApplication;

import java.util.HashSet;
import java.util.Set;

public class JPushAliasAndTagTask extends AsyncTask<String, Void, Boolean> implements TagAliasCallback
{
	/**
	 * 添加别名
	 */
	private static final int ADD_ALIAS = 1;

	/**
	 * 移除别名
	 */
	private static final int REMOVE_ALIAS = 2;

	/**
	 * 添加标签
	 */
	private static final int ADD_TAG = 3;

	/**
	 * 移除所有标签
	 */
	private static final int REMOVE_TAG = 4;

	/**
	 * 任务类型
	 */
	private int type;

	/**
	 * 添加别名
	 * 
	 * @param alias 别名
	 */
	public void addAlias(String alias)
	{
		// The type must be set before execute, because doInBackground reads it on the worker
		// thread.
		this.type = ADD_ALIAS;
		this.execute(alias);
	}

	/**
	 * 移除别名
	 */
	public void removeAlias()
	{
		this.type = REMOVE_ALIAS;
		this.execute();
	}

	/**
	 * 添加标签
	 * 
	 * @param tags 标签集合
	 */
	public void addTags(String... tags)
	{
		this.type = ADD_TAG;
		this.execute(tags);
	}

	/**
	 * 移除所有标签
	 */
	public void removeTags()
	{
		this.type = REMOVE_TAG;
		this.execute();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		try
		{
			switch (type)
			{
				case ADD_ALIAS:
				{
					JPushInterface.setAlias(SCApplication.getApplication(), params[0], this);
					break;
				}
				case REMOVE_ALIAS:
				{
					JPushInterface.setAlias(SCApplication.getApplication(), "", this);
					break;
				}
				case ADD_TAG:
				{
					// Copying into a HashSet drops duplicate tags; with no tags this sends an
					// empty set, just as removeTags does.
					Set<String> tags = new HashSet<String>();
					for (String tag : params)
					{
						tags.add(tag);
					}
					JPushInterface.setTags(SCApplication.getApplication(), tags, this);
					break;
				}
				case REMOVE_TAG:
				{
					JPushInterface.setTags(SCApplication.getApplication(), new HashSet<String>(), this);
					break;
				}
				default:
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns true even when a call threw; onPostExecute and gotResult both ignore the
		// outcome.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean b)
	{
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags)
	{
	}
}
