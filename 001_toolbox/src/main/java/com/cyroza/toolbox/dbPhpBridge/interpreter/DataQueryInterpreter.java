/*
 * Turns a raw reply into a ResultValue: the reply is cut into rows at setDelimiter, each row into
 * fields at fieldDelimiter, and each row becomes one ResultSet.
 */
package com.cyroza.toolbox.dbPhpBridge.interpreter;

import com.cyroza.toolbox.dbPhpBridge.connection.PhpConnection;

import java.util.ArrayList;
import java.util.List;

public class DataQueryInterpreter {
	
	public static ResultValue interpretDataQuery(String resultRaw) {
		
		String[] result = resultRaw.split(PhpConnection.setDelimiter);
		List<ResultSet> resultSets = new ArrayList<ResultSet>();
		for (int i = 0; i < result.length; i++) {
			List<String> singleResult = new ArrayList<String>();
			String[] fields = split(result[i], PhpConnection.fieldDelimiter);
			for (int j = 0; j < fields.length; j++)
				singleResult.add(fields[j]);
			resultSets.add(new ResultSet(singleResult));
		}
		return new ResultValue(resultSets);
	}
	
	/**
	 * Returns one field per delimiter, padding the empty ones String.split drops: "a_/nf/__/nf/_"
	 * gives ["a", ""], while text after the last delimiter is lost, as "a_/nf/_b" gives ["a"].
	 */
	private static String[] split(String splitString, String delimiter) {
		
		int numOccurence = numOccurence(splitString, delimiter);
		String[] parts = splitString.split(delimiter);
		if (parts.length == numOccurence) return parts;
		else {
			String[] returnField = new String[numOccurence];
			for (int i = 0; i < returnField.length; i++) {
				if (parts.length > i) returnField[i] = parts[i];
				if (returnField[i] == null) returnField[i] = "";
			}
			return returnField;
		}
	}
	/**
	 * Counts non-overlapping matches from left to right.
	 */
	private static int numOccurence(String whole, String part) {
		
		int occurence = 0;
		String rest = whole;
		while (rest.indexOf(part) != -1) {
			occurence++;
			rest = rest.substring(rest.indexOf(part) + part.length());
		}
		return occurence;
	}
}
