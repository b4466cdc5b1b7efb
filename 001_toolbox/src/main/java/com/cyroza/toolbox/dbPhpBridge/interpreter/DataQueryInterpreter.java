package com.cyroza.toolbox.dbPhpBridge.interpreter;

import com.cyroza.toolbox.dbPhpBridge.connection.PhpConnection;

import java.util.ArrayList;
import java.util.List;

public class DataQueryInterpreter {
	
	public static ResultValue interpretDataQuery(String resultRaw) {
		
		String[] result = resultRaw.split(PhpConnection.setDelimiter);
		List<ResultSet> resultSet = new ArrayList<ResultSet>();
		for (int i = 0; i < result.length; i++) {
			List<String> singleResult = new ArrayList<String>();
			String[] fields = split(result[i], PhpConnection.fieldDelimiter);
			for (int j = 0; j < fields.length; j++)
				singleResult.add(fields[j]);
			ResultSet set = new ResultSet(singleResult);
			resultSet.add(set);
		}
		return new ResultValue(resultSet);
	}
	
	private static String[] split(String splitString, String delimiter) {
		
		int numOccurence = numOccurence(splitString, delimiter);
		String[] temp = splitString.split(delimiter);
		int numReturn = temp.length;
		if (numReturn == numOccurence) return temp;
		else {
			String[] returnField = new String[numOccurence];
			for (int i = 0; i < returnField.length; i++) {
				if (temp.length > i) returnField[i] = temp[i];
				if (returnField[i] == null) returnField[i] = "";
			}
			return returnField;
		}
	}
	private static int numOccurence(String whole, String part) {
		
		int occurence = 0;
		String withoutuseless = new String(whole);
		while (withoutuseless.indexOf(part) != -1) {
			occurence++;
			withoutuseless = withoutuseless.substring(withoutuseless.indexOf(part) + part.length());
		}
		return occurence;
	}
}
