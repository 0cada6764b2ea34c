/*
 * Static string helpers for the UI: number formatting, whitespace and full-width cleanup,
 * null-to-empty conversion, input checks by regular expression and masking of ID numbers. Two
 * routines work on a TextView: one inserts line breaks by measured text width, and one colors
 * parts of a composed parking-info line. The methods share no state and can be called in any
 * order.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    //根据规定小数位数,将通用double类型转换为相应位数的String类型
    /**     * 将通用double类型转换为相应位数的String类型（2位数）   */
    public static String toDoubleFloat(double value) {
        // DecimalFormat rounds half-even by default and always shows two decimals with at least
        // one integer digit, e.g. 3.456 gives 3.46 and 0.5 gives 0.50. The decimal separator
        // follows the default locale.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(value);
    }
    public static String toSingleFloat(double value) {
        DecimalFormat df = new DecimalFormat("######0.0");
        return df.format(value);
    }
    /**
     * 去除字符串中所有空格，包括首尾、中间
     * String
     */
    public static String replaceBlank(String str) {
        String dest = ""; 
        if (str!=null) {
            // The \s* alternative removes every whitespace run, tabs and line breaks included, and
            // the loop below drops any plain space left. A null input returns an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n"); 
            Matcher m = p.matcher(str); 
            dest = m.replaceAll(""); 
            StringBuilder sb = new StringBuilder();
            for(int i= 0;i<dest.length();i++){
            	if(dest.charAt(i)!=' ')
            		sb.append(dest.charAt(i));
            }
            dest = sb.toString();
        } 
        return dest; 
    }

    /**
     * 全角转换为半角
     * String
     */
    public static String toDBC(String input) {       
        char c[] = input.toCharArray();      
        for (int i = 0; i < c.length; i++) {            
            // The ideographic space U+3000 becomes an ASCII space. Full-width forms U+FF01 to
            // U+FF5E move down by 65248 (0xFEE0) to their ASCII twins, e.g. U+FF21 becomes 'A'
            // (U+0041). A null input throws.
            if (c[i] == '\u3000') {                
                    c[i] = ' ';            
                }else if (c[i] > '\uff00' && c[i] < '\uff5f') {                
                    c[i] = (char) (c[i] - 65248);           
                }
            }      
        return new String(c); 
    }
    /**
     * 根据控件宽度，计算文本宽度自动换行
     * @param tv
     * @return
     */
    public static String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        // The width comes from the laid-out view, so this must run after layout. With a width of
        // zero, every character ends up on its own line.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        final String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        for (final String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                sbNewText.append(rawTextLine);
            }
            else {
                float lineWidth = 0;
                // When a character overflows a non-empty line, a break is emitted and cnt steps back,
                // so that same character starts the next line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    final char ch = rawTextLine.charAt(cnt);
                    final float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The lineWidth == chWidth test keeps a character that alone is wider than the
                    // view on a line of its own. Without it, the step back would retry that
                    // character forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    }
                    else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        // Every line got a trailing newline. The last one is removed unless the input itself ended
        // with one, so an empty input comes back empty.
        if (!rawText.endsWith("\n"))
            sbNewText.deleteCharAt(sbNewText.length() - 1);

        return sbNewText.toString();
    }
    /**
     * null值处理 String
     */
    public static String toStringValues(String str) {
        String result = "";
        // Null, empty and the literal text null in any case all map to an empty string; any other
        // input comes back unchanged.
        if (TextUtils.isEmpty(str)) {
            result = "";
        } else {
            if (String.valueOf(str).equalsIgnoreCase("null")) {
                result = "";
            } else {
                result = String.valueOf(str);
            }
        }
        return result;
    }

    public static String toStringValues(int i) {
        String result = "";
        if (String.valueOf(i).equalsIgnoreCase("null")) {
            result = "";
        } else {
            result = String.valueOf(i);
        }
        return result;
    }
    public static String toStringValues(Double d) {
        String result = "";
        // A null Double goes through String.valueOf(Object) and yields the text null, which is
        // mapped to an empty string. The Long overload below works the same way.
        if (String.valueOf(d).equalsIgnoreCase("null")) {
            result = "";
        } else {
            result = String.valueOf(d);
        }
        return result;
    }
    public static String toStringValues(Long l) {
        String result = "";
        if (String.valueOf(l).equalsIgnoreCase("null")) {
            result = "";
        } else {
            result = String.valueOf(l);
        }
        return result;
    }


    // 验证手机号码 
    public static boolean isMobileNo(String mobiles) {
        Pattern p = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return null != m && m.matches();
    }
    
    public static final String REGEX_EMAIL =
            "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    // 验证邮箱 
    public static boolean isEmail(String email) {
        // Any exception from matching, such as a null email, is caught and reported as false.
        Boolean flag = false;
        try{
            Pattern pattern = Pattern.compile(REGEX_EMAIL);
            Matcher matcher = pattern.matcher(email);
            flag = matcher.matches();
        }catch(Exception e){
         flag = false;
         e.printStackTrace();
        }
        return flag;


    }
//验证密码
    public static boolean isPassWord(String passWord){
        Boolean flag = false;
        try{
            // Accepts 6 to 20 ASCII letters and digits that are neither all digits nor all
            // letters, e.g. abc123 passes, while 123456 and abcdef fail.
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
            Matcher matcher = pattern.matcher(passWord);
            flag = matcher.matches();
        }catch(Exception e){
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }
    
    /**
     * Double类型数识别,如果尾数是0则去掉
     * 
     * @param val
     * @return
     */
    public static String avoid0(double val) {
		String str = String.valueOf(val);
		if (str.indexOf(".") > 0) {
			// Only strings containing a dot are trimmed: trailing zeros go first, then a dot left
			// at the end. For example, 3.0 becomes 3. and then 3, while 1.25 stays as it is.
			str = str.replaceAll("0+?$", "");// 去掉后面无用的零
			str = str.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
		}
		return str;
	}
    /**
     * 用*隐藏证件号码的第7到14位
     * @param id
     * @return
     */
    public static String setIdCard(String id){
        String result = "";
        StringBuffer sps = new StringBuffer();
        sps.append("*");
        sps.append("*");
        sps.append("*");
        sps.append("*");
        sps.append("*");
        sps.append("*");
        sps.append("*");
        sps.append("*");
        // Keeps the first six characters and everything from index 14 on, putting eight asterisks
        // over indexes 6 to 13; an 18-character id gives 6 + 8 + 4 characters. Ids shorter than 14
        // characters throw.
        result = id.substring(0,6)+sps.toString()+id.substring(14);
        return result;
    }
    
    /**
     * 设置停车场名称、距离及步行时间
     * @param workTime
     * @param parkName
     * @param distanceStr
     * @param tv
     */
    public static void setParkOrCarInfo(String workTime,String parkName,String distanceStr,TextView tv){
		String s=parkName+"    距离"+distanceStr+"，步行约"+workTime;
		
		// The offsets follow the fixed text. Four spaces plus two characters put the distance at
		// parkName.length()+6, and the four characters after it put workTime 10 past the name and
		// distance. For example, name A, distance 200m and time 3分钟 give spans 7–11 and 15–18. The
		// name is gray, while the distance and time are orange.
		int start1=parkName.length()+6;
		int end1=parkName.length()+distanceStr.length()+6;
		int start2=parkName.length()+distanceStr.length()+10;
		int end2=parkName.length()+distanceStr.length()+workTime.length()+10;
		SpannableStringBuilder style=new SpannableStringBuilder(s); 
	      //设置部分文字颜色
	      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#797979"));
	      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#fc7830"));
	      ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#fc7830"));
	      style.setSpan(foregroundColorSpan1, 0, parkName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	      style.setSpan(foregroundColorSpan2, start1, end1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	      style.setSpan(foregroundColorSpan3, start2, end2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	      tv.setText(style);
    }
}
