/*
 * Replaces or adds a line in a file being modified, taking the line's text from an
 * already-installed file. When replaceOption is 2, execute builds an AddLine that carries the
 * first installed-file line containing a derived key. For any other value, it finds the first
 * non-comment installed-file line matching a key derived from newLines[0] and stores it as the
 * only new line. When the ModifyFile occurrence frequency is 1, it then searches for valuable and
 * replaces the matched line. Keys come from getKeyFromToken, which cuts a $...) reference out of
 * the token, or, when the whole token is such a reference, looks its value up in a back file and
 * keeps the text beside it. Comment detection depends on commentPrefix, which only execute sets by
 * OS.
 */
package com.ibm.installer.patch.wizardx.ascii;

import com.installshield.qjml.PropertyAccessible;
import com.installshield.wizardx.ascii.AbstractUpdate;
import com.installshield.wizardx.ascii.AddLine;
import com.installshield.wizardx.ascii.AsciiFileUpdateSupport;
import com.installshield.wizardx.ascii.ModifyFile;
import com.installshield.wizardx.ascii.SearchLine;
import com.installshield.wizardx.ascii.Update;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReplaceInstalledLine extends AbstractUpdate  implements Update, Cloneable, PropertyAccessible
{
    
	/**
	 * Holds LINE, TEXT or 2; execute treats 2 as add mode and otherwise forces LINE before
	 * replacing.
	 */
	private int replaceOption;
	private String oldLine;
	private String newLines[];
	/**
	 * Search text used by SearchLine in execute and, outside add mode, as the value looked up in
	 * the back file.
	 */
	public String valuable = null;
	 
	/**
	 * Overwritten with its resolved form on each execute, so later calls resolve the
	 * already-resolved path.
	 */
	private String installedFilePath;
	public static final String TYPE_DESCRIPTION = "Replace Line/Text";
	public static final int LINE = 0;
	public static final int TEXT = 1;
	/**
	 * Keeps "rem" until execute switches it by OS, so direct helper calls before then skip only
	 * "rem" lines.
	 */
	private String commentPrefix = "rem";
	//for valuabe format like VAR_MQ_LIB= --->line  , based on var_mq_lib, need to return line of VAR_MQ_LIB=$MQ_INS_PATH/java/lib
	//for valuable format com.ibm.logging.... --->value, based on com.ibm.logging need to return line which inlcude valuable
	public String getFileNewLines(String file, String token, String backupFile) throws IOException{

		// A token without '$' is used as given, and some token shapes make this key the text
		// before or after the variable reference.
		String key = getKeyFromToken(token, backupFile);
		String result = null;
		try {
			System.out.println("token [0]" + key);
			System.out.println("file location is " + file);
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			String line;
			// if line contains backslashes then replace all backslashes
			//with forward slashes and match with the key
			int i =0;
			while ((line = in.readLine()) != null) {
				String lineReplace = line.replace('\\','/');
				String keyReplace = key.replace('\\','/');
				i++;
				System.out.println("line number  is "+ i +" line  is line"+line);
				// Backslashes become '/' in both key and line before a case-insensitive substring
				// test, so a key written with either separator matches; the first match not
				// starting with commentPrefix after trimming wins, and a missing file or no match
				// gives null.
				if (lineReplace.toLowerCase().indexOf(keyReplace.toLowerCase())!=-1)
				{
					if(!lineReplace.trim().toLowerCase().startsWith(commentPrefix)){
						result=line;
						System.out.println("line is " + line);
						break;
					}
				}
			}
			in.close();
		} catch (FileNotFoundException e) {
			System.out.println("This file is not found.");
		} catch (IOException e) {
			System.out.println(e.getMessage());
		} 
		System.out.println("result is " + result);
		return result;
	}

	private String getKeyFromToken(String token, String backupFile){
		String delim = "$";
		String rightbracket = ")";
		System.out.println("in getKeyFromToken , the token is " + token);
		// A key without '$', such as a path with "(x86)" in it, is used as given.
		if(token.indexOf(delim)==-1){
			return token;
		}
		// Only the first '$' and first ')' count, so a token with several references is cut at
		// those two positions.
		int delimIndex = token.indexOf(delim);
		int bracketIndex = token.indexOf(rightbracket);
		int tokenlength = token.length();
		//eg, $AAAAAAA, we need to get the token from the valuable which perhaps is XXXXXXXXXXXXX\AAAAAA\aaaaa
		if(delimIndex == 0 && bracketIndex == tokenlength-1){
			return getTokenFromBackFile(backupFile, token);
		}else{
			// With '$' first and ')' elsewhere, the text after ')' is kept; if there is no ')',
			// bracketIndex is -1 and the whole token comes back.
			if(delimIndex == 0 ){
				String followkey = token.substring(bracketIndex+1, tokenlength);
				return followkey;
			}else if(bracketIndex == tokenlength-1){
				// For "PATH/$(X)" delimIndex is 5 and bracketIndex 8 (the last index), so
				// substring(0,4) gives "PATH", dropping the character just before '$'.
				String beforekey = token.substring(0, delimIndex-1);
				return beforekey;
			}else if(delimIndex == 0 && bracketIndex == tokenlength-1){
				return null;
			}else{
				// For "VAR=$(X)/lib" delimIndex is 4 and bracketIndex 7; beforekey, a prefix of
				// token, is not longer than it, so the text after ')' is returned: "/lib".
				String beforekey = token.substring(0, delimIndex -1);
				String followkey = token.substring(bracketIndex+1, tokenlength);
				if(beforekey.length()>token.length()){
					return beforekey;
				}else{
					return followkey;
				}
			}
		}
	}

	//try to get the left hand and right hand of valuable from backFile, and value are contained
	//for token format like $AAAAAAA(BBBBBBBBB), try to get it
	private String getTokenFromBackFile(String backFile, String strvaluable) 
	{

		// Outside add mode the lookup text is the valuable field rather than the token passed in;
		// in add mode the token itself is searched for.
		if(replaceOption != 2)
		{	strvaluable = valuable;
		}
		System.out.println("getTokenFromBackFile" + strvaluable);
		String line = null;
		//try to get this valuable from file
		try{
			// Takes the first line of the back file containing the text, with no comment skipping
			// or slash normalising.
			line = getFileNewLines(backFile, strvaluable);
		}catch(IOException e){

		}
		System.out.println("getTokenFromBackFile line" + line);
		// The key becomes the text beside the value on that line, or null when the line is missing
		// or holds only the value.
		String result = getKeyBeforeFollowValue(line, strvaluable);

		return result;
	}

	private String getKeyBeforeFollowValue(String line, String valuable){
		System.out.println("valuable");
		System.out.println(valuable);
		System.out.println("line");
		System.out.println(line);
		// Case-insensitive search; a null line (value not found in the file) gives null here.
		int beforeIndex = line == null ? -1 : line.toLowerCase().indexOf(valuable.toLowerCase()) ;
		if(beforeIndex == -1){
			return null;
		}
		// afterIndex is the last character of the match, so afterIndex+1 starts the text after it.
		int afterIndex = beforeIndex + valuable.length() -1;
		int linelength = line.length();
		if(beforeIndex == 0 && afterIndex == linelength-1){
			return null;
		}else{
			if(beforeIndex == 0){
				String followkey = line.substring(afterIndex+1, linelength);
				return followkey;
			}else if(afterIndex == linelength-1){
				String beforekey = line.substring(0, beforeIndex);
				return beforekey;
			}else if(beforeIndex == 0 && afterIndex == linelength-1){
				return null;
			}else{
				// When the value sits mid-line, beforekey is never longer than the line, so the
				// text after the value is returned.
				String beforekey = line.substring(0, beforeIndex);
				String followkey = line.substring(afterIndex+1, linelength);
				if(beforekey.length()>line.length()){
					return beforekey;
				}else{
					return followkey;
				}
			}
		}
	}

	private String getFileNewLines(){
		return null;
	}

    public ReplaceInstalledLine() 
    {
        replaceOption = TEXT;
        oldLine = new String();
        newLines = new String[0];
    }
    
    public boolean execute(ModifyFile modifyfile) 
    {
    	// Windows-style scripts mark comments with "rem", others with '#'; every comment check in
    	// the helpers uses this choice.
    	if(System.getProperty("os.name").toLowerCase().indexOf("win") >= 0 ) {
			commentPrefix = "rem";
			
		} else{
			commentPrefix = "#";
		}		 
		installedFilePath = modifyfile.resolveString(installedFilePath);
		System.out.println("this.installedFilePath is " + installedFilePath);
		System.out.println("installedFilePath  " + installedFilePath);
		// The back file is the ModifyFile's own target, while installedFilePath is the source of
		// replacement text.
		String backupFile = modifyfile.getFile();
		String strResult = null;
		System.out.println("getReplaceOption " + getReplaceOption());
		try {
			if (getReplaceOption() == 2)
			{
			// in add action, this.getValuable got the valuable of add line,
				modifyfile.setReturnPosition(1);
				System.out.println("valuable is " + getValuable());
				System.out.println("valuable length is " +(valuable == null ? 0 : valuable.length()));
				System.out.println("in add action");
				System.out.println("in add action" + installedFilePath);
				System.out.println("in add action" + newLines[0]);
				// In add mode installedFilePath serves as the back file, so a whole-token
				// reference is resolved against the installed file itself.
				String token = getKeyFromToken(newLines[0], installedFilePath);
				System.out.println("token is  " + token);
				String addLine = null;
				try {
					// A key with no matching installed line ends the add with false rather than
					// adding nothing.
					addLine = getFileNewLines(installedFilePath, token);
				    if(addLine == null){
				    	return false;
				    }else{
						System.out.println("the line need to add is " + addLine);
				    }
				} catch (IOException e) {
					System.out.println("the file does not existed");
					return false;
				}      
				String addTextLine[] = {addLine};
				AddLine addline = new AddLine();
				addline.setAddOption(0);
			    addline.setLocation(2);
		 
			    try {
			    	// Location starts at 2 and becomes 1 when valuable is null or absent from the
			    	// file being modified.
			    	if(valuable == null || (getFileNewLines(backupFile, valuable)) == null){
						System.out.println("add line in the end of file");
						
			    		addline.setLocation(1);
			    	}
				} catch (IOException ioe) {
					return false;			
				}
				addline.setTextLines(addTextLine);
				System.out.println("add Text Line is " + addTextLine[0]);
				modifyfile.setReturnPosition(1);
				return addline.execute(modifyfile);
			}
			System.out.println("not in add line");
			try {
				strResult = getFileNewLines(installedFilePath,newLines[0],backupFile);
				System.out.println("in excute(), strResult = " + strResult);
			} catch (IOException e) {

			}
			String[] result = {strResult};

			System.out.println("strResult = " + strResult);
			// A null strResult makes the length check below throw NullPointerException, which the
			// outer catch turns into false.
			newLines = result;

			boolean flag = false;
			
			System.out.println("getNewLines().length" + getNewLines().length);
			// Only logs the missing line; execution goes on to the search and replace.
			if ((getNewLines() == null) || (getNewLines().length == 0) || ((getNewLines().length == 1) && (getNewLines()[0].length() == 0)))
			{
				modifyfile.getLogAdd().addElement("Replace Line/Text requires New Line(s).");
			}
			// Stays LINE after this call, which also changes what getShortDescription reports.
			replaceOption = LINE;
			System.out.println("modifyfile.getOccurrenceFrequency()" + modifyfile.getOccurrenceFrequency());
			System.out.println("modifyfile.getLocation();" + modifyfile.getLocation());
			
			// With any other frequency no search runs here and the replace depends on results
			// already held by modifyfile.
			if(modifyfile.getOccurrenceFrequency()==1){
				SearchLine sl = new SearchLine();
	            sl.setIgnoreCommentLines(false);
	            sl.setOccurrenceFrequency(1);
	            sl.setRespectCase(false);
	            sl.setReturnPosition(0);
	            String[] sNewSearch={valuable};
	            System.out.println("sNewSearch[0] is " +sNewSearch[0]);
	 			sl.setTokens(sNewSearch);
	 			
	 			sl.setTokensNotFound(2);
	 			 
	 			sl.execute(modifyfile);
	 			System.out.println("" + modifyfile.getASCIISearchResults().length + modifyfile.getASCIISearchResults().toString());
			}
			// The replace happens only when some line matched, and true is returned only then.
			if ((modifyfile.getASCIISearchResults() != null) && (modifyfile.getASCIISearchResults().length > 0))
			{
			    
				 String[] resolvedLines = new String[getNewLines().length];
	            for (int i = 0; i < getNewLines().length; i++)
	            {
	                    resolvedLines[i] = modifyfile.resolveString(getNewLines()[i]);
	                    System.out.println("i is " + i + "ai is " + resolvedLines[i]);
	            }
	           
	
	            modifyfile.replaceLine(resolvedLines);
	            flag = true;
	            // Results are cleared so a later update on the same ModifyFile does not reuse this
	            // match.
	            modifyfile.setASCIISearchResults(null);
	
			}
            return flag;
        }catch(Exception se){
        	System.out.println("catch exception in replaceInstalledLine" + se.toString());
        	return false;
        }
    }
    
	private String getLineAfterVar(String installedFilePath, String token) {
		String result = null;
		try {
			// Falls back to the token itself when no following line is found.
			result = getLinesOfFile(installedFilePath, token, commentPrefix);
   
			if(result == null){
				result = token;
				System.out.println("result is " + result);
			}
		} catch (IOException e1) {

		}       


		return result;
	}  
	
	
	//return the line following the first non-comment line that contains the token
	
	public String getLinesOfFile(String file, String token, String strdelim) throws IOException{
		String result = null;
		try {      
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

			int i =0;
			String line;
			while ((line = in.readLine()) != null) {
    
				// Lines are trimmed first so indented comment lines are still recognised.
				line = line.trim();
				i++;
				if (!((line.toLowerCase().startsWith(commentPrefix)))&& (line.toLowerCase().indexOf(token.toLowerCase())!=-1))
				{
					// Returns the next raw, untrimmed line, or null when the match was the file's
					// last line.
					result=in.readLine();
					break;
					
				}
			}
			in.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} 
		return result;
	}
  
   
    public String getShortDescription() 
    {
        String description;
        // TEXT mode names the old text; any other option, including after execute forced LINE,
        // describes a line replacement.
        if (getReplaceOption() == TEXT) {
            description = "Replace Old Text: " + getOldLine() +
                       " with New Text: ";       
        } 
        else {
            description = "Replace Installed Old Line with New Line(s): ";
        }    
       
        return description.concat(formatNewLines());
    }
    
    public String getTypeDescription() 
    {
        return "Replace Installed Line/Text";
    }
    
    public static void main(String args[]){
    	// Runs the key and value helpers against fixed sample paths and prints what they return.
    	ReplaceInstalledLine test = new ReplaceInstalledLine(); 
    	
    	String result = test.getKeyFromToken("VAR_MQ_LIB", "c:\\"+"CWSharedEnv.sh");
    	System.out.println("test result "+ result);
   
    	String line =null;
    	try {
			line= test.getFileNewLines("c:\\"+"CWSharedEnsv.sh", "VAR_mq_LIBs");
		} catch (IOException e) {
		
		}
		System.out.println("getFileNewLines " + line);
    	line= test.getKeyBeforeFollowValue("c:\\IBM\\WebSphereICS\\lib\\datamanager.jar", "datamanager.jar");
		System.out.println("getFileNewLines " + line);
				
		line= test.getKeyBeforeFollowValue("c:\\IBM\\WebSphereICS\\lib\\datamanager.jar", "datamanager.jars");
		System.out.println("getFileNewLines " + line);
		
    }
   
    public static String getTYPE_DESCRIPTION() 
    {
        return TYPE_DESCRIPTION;
    }


    public String[] getNewLines() 
    {
        return newLines;
    }

    public String getOldLine() 
    {
        return oldLine;
    }       
    
    public int getReplaceOption() 
    {
        return replaceOption;
    }

    public void setNewLines(String lines[]) 
    {
        newLines = lines;
    }

    public void setOldLine(String line) 
    {
        oldLine = line;
    }

    public void setReplaceOption(int option) 
    {
        replaceOption = option;
    }

    public Object clone() 
    {
    	// The clone holds the same newLines array object; execute assigns a new array rather than
    	// editing it, so that run does not alter the original's lines.
    	ReplaceInstalledLine replaceline = (ReplaceInstalledLine)super.clone();  
        replaceline.replaceOption = replaceOption;
        replaceline.oldLine = oldLine;
        replaceline.newLines = newLines;
        return replaceline;
    }

    public void verify(AsciiFileUpdateSupport asciifileupdatesupport) 
    {
        // Missing new lines count as null, an empty array or a single empty string.
        if ((getNewLines() == null) || (getNewLines().length == 0) || ((getNewLines().length == 1) && (getNewLines()[0].length() == 0))) 
        {
            asciifileupdatesupport.logEvent(this, "wrn", "Replace Line/Text requires New Line(s).");
        }

        if ((getReplaceOption() == TEXT) && ((getOldLine() == null) || (getOldLine().length() == 0))) 
        {
        	
            asciifileupdatesupport.logEvent(this, "wrn", "Replace Line/Text requires Old Line if replacing Text.");
        } 
    }
    
    private String formatNewLines() 
    {
        String[] lines = getNewLines();
        if ((lines != null) && (lines.length > 0)) {
            StringBuffer stringbuffer = new StringBuffer();
            // A 30-character budget is shared by all lines: for "abcdefghij" then a 25-character
            // line, the first fits (budget 20), the second is cut to 20 characters plus "...", and
            // the budget drops to -5, ending the loop.
            for (int budget = 30, j = 0; (budget > 0) && (j < lines.length); j++) {
                if (j > 0) {
                    stringbuffer.append(", ");
                }
                String line = lines[j];
                if (line.length() > budget) {
                    stringbuffer.append(line.substring(0, budget) + "...");
                } else {
                    stringbuffer.append(line);
                }
                budget -= line.length();
            }

            return stringbuffer.toString();
         } else {
            return "";
         }
    }

	public String getInstalledFilePath() {
		return installedFilePath;
	}

	public void setInstalledFilePath(String string) {
		installedFilePath = string;
	}


	public String getFileNewLines(String file, String token) throws IOException {
		
		String result = null;
		try {
			System.out.println("token " + token);
			System.out.println("file location is " + file);
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			String line;
			int i =0;
			while ((line = in.readLine()) != null) {
				i++;
				System.out.println("line number  is "+ i +" line  is line"+line);
				// Unlike the three-argument overload, this match keeps backslashes as they are and
				// does not skip comment lines.
				if (line.toLowerCase().indexOf(token.toLowerCase())!=-1)
				{     
					result=line;
					System.out.println("line is " + line);
					break;
				}
			}
			in.close();
		} catch (FileNotFoundException e) {
			System.out.println("This file is not found.");
		} catch (IOException e) {
			System.out.println(e.getMessage());
		} 
		System.out.println("result is " + result);
		return result;
	}

	public String getValuable() {
		return valuable;
	}

	public void setValuable(String valuable) {
		this.valuable = valuable;
	}

}
