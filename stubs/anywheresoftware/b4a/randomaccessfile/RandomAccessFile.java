// Stand-in for the B4A runtime (RandomAccessFile library): a file read and written at positions.
// WriteObject stores an object (length, compressed flag, serialized bytes) that ReadObject reads back.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	/**
	 * This stub stores the object with Java serialization, unlike B4A's own object format.
	 */
	public void WriteObject(Object object, boolean compress, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		OutputStream out = compress ? new DeflaterOutputStream(bytes) : bytes;
		try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
			oos.writeObject(object);
		}
		file.seek(position);
		file.writeInt(bytes.size());
		file.writeBoolean(compress);
		file.write(bytes.toByteArray());
		CurrentPosition = file.getFilePointer();
	}

	public Object ReadObject(long position) throws IOException, ClassNotFoundException {
		file.seek(position);
		byte[] data = new byte[file.readInt()];
		boolean compressed = file.readBoolean();
		file.readFully(data);
		CurrentPosition = file.getFilePointer();
		InputStream in = new ByteArrayInputStream(data);
		try (ObjectInputStream ois = new ObjectInputStream(compressed ? new InflaterInputStream(in) : in)) {
			return ois.readObject();
		}
	}

	public void Close() throws IOException {
		file.close();
	}
}
