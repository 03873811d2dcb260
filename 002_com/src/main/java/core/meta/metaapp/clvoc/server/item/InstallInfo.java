/*
 * Stores install details for a package: its name, a label, a signature count and the ABIs it
 * matches. It serializes through Ser as format version 2. serialize and deserialize handle the
 * fields in the same fixed order through ByteArray. toString prints the fields by reflection.
 */
package core.meta.metaapp.clvoc.server.item;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InstallInfo extends Ser
{
	protected String packageName;

	protected String name;

	protected int signatureCount;

	protected String[] abiMatch;

	@Override
	protected int version()
	{
		return 2;
	}

	@Override
	protected void serialize(ByteArray serializer)
	{
		serializer.write(packageName);
		serializer.write(name);
		serializer.write(signatureCount);
		if (abiMatch == null)
		{
			// A null array is written as length 0 and comes back as an empty array, not null.
			serializer.write(0);
		}
		else
		{
			serializer.write(abiMatch.length);
			// Entries are written last to first; deserialize puts each one in front, so [a, b, c]
			// comes back as [a, b, c].
			for (int i = abiMatch.length - 1; i >= 0; i--)
			{
				serializer.write(abiMatch[i]);
			}
		}
	}

	@Override
	protected void deserialize(ByteArray deserializer)
	{
		packageName = deserializer.readString();
		name = deserializer.readString();
		signatureCount = deserializer.readInt();
		// Null strings are skipped, so the array can end up shorter than len.
		int len = deserializer.readInt();
		List<String> temp = new ArrayList<String>(len);
		while (len-- > 0)
		{
			String s = deserializer.readString();
			if (s != null)
			{
				temp.add(0, s);
			}
		}
		abiMatch = temp.toArray(new String[0]);
	}

	public String[] getAbiMatch()
	{
		return abiMatch;
	}

	public String getName()
	{
		return name;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public int getSignatureCount()
	{
		return signatureCount;
	}

	public void setAbiMatch(String[] abiMatch)
	{
		this.abiMatch = abiMatch;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public void setSignatureCount(int signatureCount)
	{
		this.signatureCount = signatureCount;
	}

	@Override
	public String toString()
	{
		// Lists only the fields declared in InstallInfo, not those of subclasses. setAccessible is
		// needed to read the protected ones.
		Field[] fieldList = InstallInfo.class.getDeclaredFields();
		int len = fieldList.length;
		String res = "";
		for (int i = 0; i < len; i++)
		{
			Field field = fieldList[i];
			field.setAccessible(true);
			String name = field.getName();
			Object val = null;
			try
			{
				val = field.get(this);
			}
			catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);
				res += name + " : " + e.toString();
				continue;
			}
			if (val == null)
			{
				res += name + " : " + val + "\n";
				continue;
			}
			else if (field.getType().isArray())
			{
				int jlen = Array.getLength(val);
				String s = "";
				for (int j = 0; j < jlen; j++)
				{
					// Each element gets ", " after it, so ["arm64-v8a", "armeabi"] prints as
					// [arm64-v8a, armeabi, ].
					s += Array.get(val, j) + ", ";
				}
				res += name + " : [" + s + "]" + "\n";
			}
			else
			{
				res += name + " : " + val + "\n";
			}
		}
		return res;
	}

}
