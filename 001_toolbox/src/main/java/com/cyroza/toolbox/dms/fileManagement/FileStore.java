package com.cyroza.toolbox.dms.fileManagement;

import com.cyroza.toolbox.dms.dataView.UninterpretableDataException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Reads and writes the files of the data management, all in UTF-8.
 */
public class FileStore {
	
	/**
	 * @param path The file to read.
	 * @param startLine The first line to return, counted from 1.
	 * @return The text of the file from the given line on, line breaks kept.
	 * @throws UninterpretableDataException The file can't be read.
	 */
	public static String loadFile(String path, int startLine) throws UninterpretableDataException{
		String text = loadFileData(path);
		int index = 0;
		for(int line = 1; line < startLine && index != -1; line++){
			index = text.indexOf('\n', index);
			if(index != -1) index++;
		}
		return(index == -1 ? "" : text.substring(index));
	}
	
	/**
	 * @param path The file to read.
	 * @return The whole text of the file.
	 * @throws UninterpretableDataException The file can't be read.
	 */
	public static String loadFileData(String path) throws UninterpretableDataException{
		try{
			return(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		}catch(IOException e){
			throw new UninterpretableDataException("The file (" + path + ") can't be read", e);
		}
	}
	
	/**
	 * Writes the data to the file, after its old content when append is true.
	 * @return true if the data was written.
	 */
	public static boolean storeData(String path, boolean append, String data){
		try{
			Files.write(Paths.get(path), data.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.WRITE,
					append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
			return(true);
		}catch(IOException e){
			return(false);
		}
	}
	
	public static boolean deleteFile(String path){
		return(deleteFile(new File(path)));
	}
	/**
	 * Deletes the file, or the folder with everything in it.
	 * @return true if the file is gone.
	 */
	public static boolean deleteFile(File file){
		File[] files = file.listFiles();
		if(files != null){
			for(File child : files){
				deleteFile(child);
			}
		}
		file.delete();
		return(!file.exists());
	}
	
}
