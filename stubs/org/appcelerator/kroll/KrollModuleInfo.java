/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollModuleInfo (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

/**
 * Metadata of a custom module.
 */
public class KrollModuleInfo
{
	private final String name, id, guid, version;

	/**
	 * The description, author, license and copyright are not kept: nothing reads them.
	 */
	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright)
	{
		this.name = name;
		this.id = id;
		this.guid = guid;
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	public String getGuid()
	{
		return guid;
	}

	public String getVersion()
	{
		return version;
	}
}
