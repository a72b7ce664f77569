/*
 * Wraps a fixed set of HTTP endpoints of one server, all reached by appending a path and query
 * string to the base URL given at construction. Every public method builds its URL, runs one
 * blocking request and reports success as a boolean, while the body of a successful reply is kept
 * in a shared field. A caller must therefore call an endpoint method first and then read
 * getResponse before issuing the next request on the same instance. Log files take a separate
 * path: they are sent as a multipart upload, and the local file may be deleted depending on the
 * server's reply.
 */
package com.telvorix.jxet.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Each instance keeps one base URL and one last-response slot, so results from separate request
 * methods overwrite each other in order of completion.
 */
public final class ApiRequestClient
{
  private LogHelper log = LogHelper.getInstance("HttpRequestUtil");
  /**
   * Set only by postRequest after an HTTP 200, and never cleared, so it holds the body of the most
   * recent successful request (null until the first one).
   */
  private String response = null;

  /**
   * Prefix for every endpoint path; methods concatenate it directly with a path that starts with
   * "/", so it is expected without a trailing slash.
   */
  private String baseUrl = "";

  public ApiRequestClient(String baseUrl)
  {
    this.baseUrl = baseUrl;
  }

  /**
   * @param actionUrl 上传路径
   * @param templateFile 参数
   */
  private static boolean uploadFile(String actionUrl, File templateFile)
  {
    // A fresh random boundary per upload; it must match the one declared in the Content-Type
    // header and the delimiters written into the body.
    String BOUNDARY = UUID.randomUUID().toString();
    String PREFIX = "--";
    String LINE_END = "\r\n";
    String CONTENT_TYPE = "multipart/form-data";

    HttpURLConnection conn = null;
    try
    {
      URL uri = new URL(actionUrl);
      conn = (HttpURLConnection) uri.openConnection();
      // Both the connect and read timeouts are 100 seconds, well above the 30 seconds used for
      // ordinary requests, to allow for large file bodies.
      conn.setReadTimeout(100 * 1000);
      conn.setConnectTimeout(100 * 1000);
      conn.setDoInput(true);// 允许输入

      conn.setDoOutput(true);// 允许输出

      conn.setUseCaches(false);
      conn.setRequestMethod("POST"); // Post方式

      conn.setRequestProperty("Charset", "utf-8");
      conn.setRequestProperty("connection", "keep-alive");
      // The boundary parameter tells the server how to split the body; without it the multipart
      // parts written below could not be parsed.
      conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

      // With a null file no body is written at all, and the request is still completed when the
      // response code is read below.
      if (templateFile != null){
        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
        StringBuffer sb = new StringBuffer();
        // Writes the part header in the form "--boundary", a Content-Disposition naming the field
        // "file" and the file name, a Content-Type, then an empty line that separates headers from
        // the raw bytes.
        sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""
                + templateFile.getName() + "\"" + LINE_END);
        sb.append("Content-Type: application/octet-stream; charset=utf-8" + LINE_END);
        sb.append(LINE_END);
        dos.write(sb.toString().getBytes());
        InputStream is = new FileInputStream(templateFile);
        // The file is copied in chunks of up to 1 MiB, and only the first len bytes of each read
        // are written, so the final partial chunk is sent without padding.
        byte[] bytes = new byte[1024 * 1024];
        int len = 0;
        try{
          while ((len = is.read(bytes)) != -1){
            dos.write(bytes, 0, len);
          }
        }finally{
          is.close();
        }
        // The CRLF ends the file data, and the "--boundary--" line that follows marks the end of
        // the whole multipart body.
        dos.write(LINE_END.getBytes());
        sb.setLength(0);
        sb.append(PREFIX).append(BOUNDARY).append(PREFIX).append(LINE_END);
        dos.write(sb.toString().getBytes());
        dos.flush();
      }

      // Reading the response code sends the request; only a 200 reply is read, and any other code
      // falls through to return false.
      if (conn.getResponseCode() == 200){
        InputStream input = conn.getInputStream();
        StringBuffer sb1 = new StringBuffer();
        int ss;
        while ((ss = input.read()) != -1)
        {
          // Each byte, 0 to 255, becomes one char with the same numeric value, so non-ASCII text
          // arrives as separate byte-valued chars rather than decoded characters.
          sb1.append((char) ss);
        }

        String result = sb1.toString();
        // Encoding as ISO-8859-1 maps each char back to its original byte, and the bytes are then
        // decoded as UTF-8. For example, the bytes E4 B8 AD first become three chars and then one
        // Chinese character.
        String result2 = new String(result.getBytes("iso8859-1"), "utf-8");
        // 服务器返回10000表示上传成功，删除本地文件
        if (result2.trim().equals("10000")){
          if (templateFile.exists()){
            templateFile.delete();
            return true;
          }
          return true;
        } else if (result2.trim().equals("10001")){
          return true;
        }
        return true;
      }

    }
    catch (Exception e)
    {
      // Any I/O or URL error during the upload is reported as false, with no detail passed on.
      return false;
    }finally{
      conn.disconnect();
      conn = null;
    }

    // Reached only when the response code was not 200.
    return false;
  }

  /**
   * Sends a POST to the full URL and, on HTTP 200, stores the reply in response and returns true.
   * Exceptions and non-200 codes give false and leave response as it was.
   */
  private boolean postRequest(String urlPath, String paramString)
  {
    HttpURLConnection httpURLConnection = null;
    try{
      URL url = new URL(urlPath);
      httpURLConnection = (HttpURLConnection)url.openConnection();
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setRequestProperty("content-type", "application/json");
      httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setDoInput(true);

      // Connect and read are each limited to 30 seconds, so a stalled server produces a timeout
      // exception, which is caught and gives false.
      httpURLConnection.setConnectTimeout(30000);
      httpURLConnection.setReadTimeout(30000);
      // A null or empty paramString sends no body. A string of only spaces is not empty, so it is
      // still encoded and sent.
      if ((paramString != null) && (!"".equals(paramString))){
        // The body is the URL-encoded form of the string. For example, "hi there" becomes
        // "hi+there", which is 8 ASCII bytes, and Content-Length is set to 8 before the stream is
        // opened.
        String content = URLEncoder.encode(paramString, "UTF-8");
        byte[] dataByte = content.getBytes();
        httpURLConnection.setRequestProperty("Content-Length", String.valueOf(dataByte.length));

        OutputStream outStream = httpURLConnection.getOutputStream();
        outStream.write(dataByte);
        outStream.flush();
        outStream.close();
      }
      int code = httpURLConnection.getResponseCode();
      if(code==200){
        InputStream inputStream = httpURLConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer buffer = new StringBuffer();
        String line;
        // readLine drops line terminators, so a reply "a\nb" is stored as "ab". The reader uses
        // the platform default charset.
        while((line = reader.readLine()) != null){
          buffer.append(line);
        }
        // Only this branch updates the shared field, so a later failed call does not erase an
        // earlier successful body.
        this.response = buffer.toString();
        return true;
      }
    }catch (Exception e){
      return false;
    }finally{
      httpURLConnection.disconnect();
      httpURLConnection = null;
    }
    // Reached for any non-200 code; the stored response from an earlier call stays visible through
    // getResponse.
    return false;

  }

  /**
   * Returns the body of the last request that got HTTP 200 on this instance, or null if none has;
   * uploads never change it.
   */
  public final String getResponse(){
    return this.response;
  }

  /**
   * Delegates to the static upload, so the result follows uploadFile's rules: true for any HTTP
   * 200 reply, and the file may be deleted on "10000".
   */
  public final boolean uploadErrorLog(File f){
    boolean b = false;
    try{
      String url = baseUrl + "/upLoad/upLoadErrorLog.do";
      b=uploadFile(url,f);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }

  //查询最新版本
  public final boolean updateVersion(String oldVer){
    // When oldVer is blank the URL ends with a bare "?" and no parameters. Otherwise oldVer is
    // appended without encoding.
    boolean b = false;
    try{
      String url = baseUrl + "/version/updateVersion.do?" + (CommonUtils.isBlank(oldVer)?"":("oldVer="+oldVer));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //获取签名
  public final boolean querySmsSignList(String loginName,String passWord,String moduleId){
    boolean b = false;
    try{
      // Login name and password are UTF-8 encoded once, while moduleId is appended as-is. A null
      // loginName makes URLEncoder.encode throw, which is caught here and gives false.
      String url = baseUrl + "/smsSign/smsSignList.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(passWord,"UTF-8")+(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //获取责任部门老师
  public final boolean getDeptTeacher(String loginName,String passWord,String deptIds,String moduleId){
    boolean b = false;
    try{
      // deptIds and moduleId are appended raw and only when CommonUtils.isBlank does not report
      // them blank, so any separators inside them reach the server unchanged.
      String url = baseUrl + "/teacher/getDeptTeacher.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(passWord,"UTF-8")
              +(CommonUtils.isBlank(deptIds)?"":("&deptIds="+deptIds))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //检查登陆
  public final boolean checkLogin(String userName, String password, String platformType,String phoneModel,String phoneSysVer){
    boolean b = false;
    try{
      // Prefixing with "" turns a null argument into the text "null" instead of throwing.
      // platformType is sent as SysVer and phoneModel as phoneModule.
      String url = this.baseUrl + String.format("/login/checkLogin.do?loginName=%s&passWord=%s&SysVer=%s&phoneModule=%s&phoneSysVer=%s",URLEncoder.encode("" + userName,"UTF-8"), URLEncoder.encode("" + password,"UTF-8"), URLEncoder.encode("" + platformType,"UTF-8"), URLEncoder.encode("" + phoneModel,"UTF-8"), URLEncoder.encode("" + phoneSysVer,"UTF-8") );
      b=postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //已发消息
  public final boolean sendQuery(String loginName,String password,String page, String limit,String sendTime,String moduleId){
    boolean b = false;
    try{
      // Optional parameters are added in the order sendTime, page, limit, moduleId, all unencoded;
      // a blank value leaves its key out entirely.
      String url = baseUrl + "/outBox/sendQuery.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(sendTime)?"":("&sendTime="+sendTime))
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //责任老师列表
  public final boolean selectAllTeacher(String loginName,String password,String page,String limit,String deptId,String phoneAndUserName,String moduleId){
    boolean b = false;
    try{
      String url = baseUrl + "/teacher/selectAllTeacher.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(phoneAndUserName)?"":("&phoneAndUserName="+URLEncoder.encode(URLEncoder.encode(phoneAndUserName,"UTF-8"),"utf-8")))
              +(CommonUtils.isBlank(deptId)?"":("&deptId="+deptId))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //家庭作业列表
  public final boolean selectHomeWork(String loginName,String password,String sendTime,String subjectId,String unitIds,String page,String limit,String moduleId){
    boolean b = false;
    try{
      // The unitIds argument is sent under the key "unitId", singular, unlike sendHomeWork, which
      // uses "unitIds".
      String url = baseUrl + "/homework/selectHomeWork.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(sendTime)?"":("&sendTime="+sendTime))
              +(CommonUtils.isBlank(subjectId)?"":("&subjectId="+subjectId))
              +(CommonUtils.isBlank(unitIds)?"":("&unitId="+unitIds))
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //发送作业
  public final boolean sendHomeWork(String loginName,String password,String sendTime,String subjectId,String title,String content,String operator,String unitIds,String moduleId,String studentIds){
    boolean b = false;
    try{
      // sendTime and title are trimmed and then double-encoded, while operator is encoded once.
      // content is not put in the URL but passed as the request body.
      String url = baseUrl + "/homeworkSend/sendHomeWork.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(sendTime)?"":("&sendTime="+URLEncoder.encode(URLEncoder.encode(sendTime.trim(),"UTF-8"),"UTF-8")))
              +(CommonUtils.isBlank(subjectId)?"":("&subjectId="+subjectId))
              +(CommonUtils.isBlank(title)?"":("&title="+URLEncoder.encode(URLEncoder.encode(title.trim(),"UTF-8"),"utf-8")))
              +(CommonUtils.isBlank(operator)?"":("&operator="+URLEncoder.encode(operator,"UTF-8")))
              +(CommonUtils.isBlank(unitIds)?"":("&unitIds="+unitIds))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId))
              +(CommonUtils.isBlank(studentIds)?"":("&studentIds="+studentIds));
      // content goes through postRequest's URL-encoding, so a null or empty content sends an empty
      // POST.
      b=postRequest(url,content);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //发送短信
  public final boolean sendSms(String loginName,String password,String senderId,String sendTime,String content,String teacherIds,String studentIds,String unitId,String signName,String deptId,String moduleId){
    boolean b = false;
    try{
      // Argument names differ from the keys sent: signName goes as smsSignName (double-encoded),
      // unitId as classIds and deptId as deptIds. sendTime is encoded once.
      String url = baseUrl + "/smsSend/send.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(senderId)?"":("&senderId="+senderId))
              +(CommonUtils.isBlank(sendTime)?"":("&sendTime="+URLEncoder.encode(sendTime,"UTF-8")))
              +(CommonUtils.isBlank(teacherIds)?"":("&teacherIds="+teacherIds))
              +(CommonUtils.isBlank(studentIds)?"":("&studentIds="+studentIds))
              +(CommonUtils.isBlank(signName)?"":("&smsSignName="+URLEncoder.encode(URLEncoder.encode(signName,"UTF-8"),"utf-8")))
              +(CommonUtils.isBlank(unitId)?"":("&classIds="+unitId))
              +(CommonUtils.isBlank(deptId)?"":("&deptIds="+deptId))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      // The message text travels as the request body, not the query string, so its length does not
      // count against the URL.
      b = postRequest(url,content);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //删除草稿
  public final boolean deleteSmsCollect(String loginName,String password,String collectId){
    boolean b = false;
    try{
      // collectId is sent under the key "smsCollectId"; when blank, only the credentials are sent.
      String url = baseUrl + "/smsCollect/deleteSmsCollect.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(collectId)?"":("&smsCollectId="+collectId));
      b=postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //班级学生列表
  public final boolean getUnitStudents(String loginName,String password,String unitId,String moduleId){
    boolean b = false;
    try{
      // The unitId argument is sent under the plural key "unitIds".
      String url = baseUrl + "/student/getUnitStudents.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(unitId)?"":("&unitIds="+unitId))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //常用短信
  public final boolean smsTempList(String loginName,String password,String page,String limit,String typeId){
    boolean b = false;
    try{
      // typeId is sent with a capital T as "TypeId", which differs from the "upTypeId" key used by
      // smsTempTypes.
      String url = baseUrl + "/smsTemp/smsTempList.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(typeId)?"":("&TypeId="+typeId));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //查询收件箱
  public final boolean recevieQuery(String loginName,String password,String page,String limit,String sendTime,String moduleId){
    boolean b = false;
    try{
      // Same parameter order and encoding as sendQuery, but against the inbox path.
      String url = baseUrl + "/inBox/recevieQuery.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(sendTime)?"":("&sendTime="+sendTime))
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //搜索学生
  public final boolean selectStudentByCondition(String loginName,String password,String unitId,String condition,String page,String limit,String moduleId){
    boolean b = false;
    try{
      // unitId is sent as "unitIdsStr", and the search condition is trimmed, double-encoded and
      // sent as "key".
      String url = baseUrl + "/student/selectStudentByCondition.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(unitId)?"":("&unitIdsStr="+unitId))
              +(CommonUtils.isBlank(condition)?"":("&key="+URLEncoder.encode(URLEncoder.encode(condition.trim(),"UTF-8"),"utf-8")))
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //反馈意见
  public final boolean insertUserBack(String loginName,String password,String phoneModel,String osVersion,String appVersion,String content,String email,String moduleId){
    boolean b = false;
    try{
      // Device fields are encoded once and email twice. The feedback content is left out of the
      // URL and posted as the body.
      String url = baseUrl + "/userback/insertUserBack.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(phoneModel)?"":("&phoneModel="+URLEncoder.encode(phoneModel,"UTF-8")))
              +(CommonUtils.isBlank(osVersion)?"":("&osVersion="+URLEncoder.encode(osVersion,"UTF-8")))
              +(CommonUtils.isBlank(appVersion)?"":("&appVersion="+URLEncoder.encode(appVersion,"UTF-8")))
              +(CommonUtils.isBlank(email)?"":("&email="+URLEncoder.encode(URLEncoder.encode(email,"utf-8"),"utf-8")))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b=postRequest(url,content);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //获取短信模板类型
  public final boolean smsTempTypes(String loginName,String password,String typeId){
    boolean b = false;
    try{
      // typeId is sent as "upTypeId"; a blank typeId omits it.
      String url = baseUrl + "/smsTempType/smsTempTypes.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(typeId)?"":("&upTypeId="+typeId));
      b = postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //保存草稿
  public final boolean saveSmsCollect(String loginName,String password,String content,String moduleId){
    boolean b = false;
    try{
      // Only credentials and moduleId go in the URL; the draft text is the request body.
      String url = baseUrl + "/smsCollect/saveSmsCollect.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b = postRequest(url,content);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //列出单条信息
  public final boolean recevieBaseQuery(String loginName,String password,String page,String limit,String sendId){
    boolean b = false;
    try{
      // sendId is sent as "smsSendId" and is added before page and limit.
      String url = baseUrl + "/smsReceiveBaseQuery/recevieBaseQuery.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(sendId)?"":("&smsSendId="+sendId))
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit));
      b = postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //考试名称列表
  public final boolean queryClassExamName(String loginName, String password, String endTime, String startTime, String unitId,String examType){
    boolean b = false;
    try{
      // endTime is appended before startTime, and both are appended without encoding.
      String url = baseUrl + "/exam/queryClassExamName.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(endTime)?"":("&endTime="+endTime))
              +(CommonUtils.isBlank(startTime)?"":("&startTime="+startTime))
              +(CommonUtils.isBlank(unitId)?"":("&unitId="+unitId))
              +(CommonUtils.isBlank(examType)?"":("&examType="+examType));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //更新考试科目分数线
  public final boolean updateExamSub(String loginName,String password,String examId,String subId,String pass,String full,String excellence){
    boolean b = false;
    try{
      // subId is sent as "subjectId"; the three score lines pass, full and excellence are appended
      // raw and only when not blank.
      String url = baseUrl + "/exam/updateExamSub.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(examId)?"":("&examId="+examId))
              +(CommonUtils.isBlank(subId)?"":("&subjectId="+subId))
              +(CommonUtils.isBlank(pass)?"":("&pass="+pass))
              +(CommonUtils.isBlank(full)?"":("&full="+full))
              +(CommonUtils.isBlank(excellence)?"":("&excellence="+excellence));
      b = postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //定时短信删除
  public final boolean delTimingSms(String loginName,String password,String smsId){
    boolean b = false;
    try{
      // smsId is sent under the key "smsSendId".
      String url = baseUrl + "/timingSmsSend/delTimingSms.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(smsId)?"":("&smsSendId="+smsId));
      b = postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //草稿列表
  public final boolean smsCollectList(String loginName,String password,String page,String limit){
    boolean b = false;
    try{
      // Without page or limit, only the credentials are sent.
      String url = baseUrl + "/smsCollect/smsCollectList.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit));
      b=postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //作业完成情况查询
  public final boolean selectHomeWorkDetail(String loginName,String password,String homeworkId,String page, String limit){
    boolean b = false;
    try{
      // homeworkId, page and limit are all appended unencoded.
      String url = baseUrl + "/homeworkDetail/selectHomeWorkDetail.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(homeworkId)?"":("&homeworkId="+homeworkId))
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //获取学生考试名称列表
  public final boolean studentExamNames(String loginName, String password, String endTime, String startTime, String unitId, String studentName,String examType){
    boolean b = false;
    try{
      // studentName is double-encoded as in the other search parameters, while the dates and ids
      // stay raw.
      String url = baseUrl + "/exam/studentExamNames.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(endTime)?"":("&endTime="+endTime))
              +(CommonUtils.isBlank(startTime)?"":("&startTime="+startTime))
              +(CommonUtils.isBlank(unitId)?"":("&unitId="+unitId))
              +(CommonUtils.isBlank(studentName)?"":("&studentName="+URLEncoder.encode(URLEncoder.encode(studentName,"utf-8"),"utf-8")))
              +(CommonUtils.isBlank(examType)?"":("&examType="+examType));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //查询班级各科成绩
  public final boolean queryClassSubjectScores(String loginName, String password, String examId){
    boolean b = false;
    try{
      // Only the credentials and examId are sent.
      String url = baseUrl + "/exam/queryClassSubjectScores.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(examId)?"":("&examId="+examId));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //保存常用短信
  public final boolean saveSmsTemp(String loginName,String password,String content,String smsSendId){
    boolean b = false;
    try{
      // smsSendId is optional in the URL, and the template text is posted as the body.
      String url = baseUrl + "/smsTemp/saveSmsTemp.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(smsSendId)?"":("&smsSendId="+smsSendId));
      b = postRequest(url,content);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //定时短信查询
  public final boolean sendQuerySetTime(String loginName,String password,String page,String limit,String moduleId){
    boolean b = false;
    try{
      // Same as sendQuery but without sendTime, against the timed-message path.
      String url = baseUrl + "/outBox/sendQuerySetTime.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(page)?"":("&page="+page))
              +(CommonUtils.isBlank(limit)?"":("&limit="+limit))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b = postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //获取考试类型
  public final boolean getExamTypeList(String loginName,String password,String moduleId){
    boolean b = false;
    try{
      // Only the credentials and an optional moduleId are sent.
      String url = baseUrl + "/exam/getExamTypeList.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b = postRequest(url,null);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //更新定时短信
  public final boolean updateTimingSms(String loginName, String password, String smsId, String sendTime, String content){
    boolean b = false;
    try{
      // smsId becomes "smsSendId" and sendTime is encoded once. The new content is the body.
      String url = baseUrl + "/timingSmsSend/updateTimingSms.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(smsId)?"":("&smsSendId="+smsId))
              +(CommonUtils.isBlank(sendTime)?"":("&sendTime="+URLEncoder.encode(sendTime,"UTF-8")));
      b = postRequest(url,content);
    } catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //查看单科成绩
  public final boolean queryStudentExam(String loginName, String password, String examName, String examId, String studentId){
    boolean b = false;
    try{
      // examName is encoded once, unlike the double encoding used for other free-text fields.
      String url = baseUrl + "/exam/queryStudentExam.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(examName)?"":("&examName="+URLEncoder.encode(examName,"utf-8")))
              +(CommonUtils.isBlank(examId)?"":("&examId="+examId))
              +(CommonUtils.isBlank(studentId)?"":("&studentId="+studentId));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //请假统计
  public final boolean getVacCountByUnitLevel(String loginName, String password,String unitId,String unitLevel,String moduleId){
    boolean b = false;
    try{
      // unitId, unitLevel and moduleId are appended raw and only when not blank.
      String url = baseUrl + "/vacCount/getVacCountByUnitLevel.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(unitId)?"":("&unitId="+unitId))
              +(CommonUtils.isBlank(unitLevel)?"":("&unitLevel="+unitLevel))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
  //短信发送统计
  public final boolean getSendCountByUnitLevel(String loginName,String password,String unitId,String unitLevel,String moduleId){
    boolean b = false;
    try{
      // Builds the same parameter set as getVacCountByUnitLevel, sent to the message-count path.
      String url = baseUrl + "/smsSendCount/getSendCountByUnitLevel.do?loginName="+URLEncoder.encode(loginName,"UTF-8")+"&passWord="+URLEncoder.encode(password,"UTF-8")
              +(CommonUtils.isBlank(unitId)?"":("&unitId="+unitId))
              +(CommonUtils.isBlank(unitLevel)?"":("&unitLevel="+unitLevel))
              +(CommonUtils.isBlank(moduleId)?"":("&moduleId="+moduleId));
      b = postRequest(url,null);
    }catch (Exception e){
      e.printStackTrace();
      b = false;
    }
    return b;
  }
}
